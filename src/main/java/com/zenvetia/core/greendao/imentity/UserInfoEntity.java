/*
 * Holds a user's profile details (ids, account, avatar, nickname, VIP and friend flags, remark and
 * signature) and moves them between Android components through Parcel. writeToParcel and the
 * Parcel constructor process the nine fields in one fixed order. refreshSession only asks a
 * non-null greenDAO session for its UserInfoEntityDao.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.zikao.xintiku.DaoSession;

public class UserInfoEntity implements Parcelable {
    private int userId;
    private String userAccount;//账号
    /**
     * A long, unlike the int userId. It is written with writeLong and read with readLong, so
     * switching either side to int would misalign the fields after it.
     */
    private long userImId;
    private String avatarUrl;
    private String nickName;
    /**
     * Held as an int rather than a boolean, and returned as the raw value through getIsVip;
     * isFriend is handled the same way.
     */
    private int isVip;
    private String remark;//备注
    private String signature;//签名
    private int isFriend;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and types here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(userAccount);
        dest.writeLong(userImId);
        dest.writeString(avatarUrl);
        dest.writeString(nickName);
        dest.writeInt(isVip);
        dest.writeString(remark);
        dest.writeString(signature);
        dest.writeInt(isFriend);
    }

    /**
     * The static creator that Parcelable requires; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel in) {
            return new UserInfoEntity(in);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    /**
     * Reads back what writeToParcel wrote, in the same sequence; a string written as null comes
     * back null.
     */
    protected UserInfoEntity(Parcel in) {
        userId = in.readInt();
        userAccount = in.readString();
        userImId = in.readLong();
        avatarUrl = in.readString();
        nickName = in.readString();
        isVip = in.readInt();
        remark = in.readString();
        signature = in.readString();
        isFriend = in.readInt();
    }

    public void setUserImId(long userImId) {
        this.userImId = userImId;
    }

    public int getIsFriend() {
        return this.isFriend;
    }

    public int getIsVip() {
        return this.isVip;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public int getUserId() {
        return this.userId;
    }

    public long getUserImId() {
        return this.userImId;
    }

    @Override
    public String toString() {
        return "UserInfoEntity{" +
            "userId=" + userId +
            ", userAccount='" + userAccount + '\'' +
            ", userImId=" + userImId +
            ", avatarUrl='" + avatarUrl + '\'' +
            ", nickName='" + nickName + '\'' +
            ", isVip=" + isVip +
            ", remark='" + remark + '\'' +
            ", signature='" + signature + '\'' +
            ", isFriend=" + isFriend +
            '}';
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * The DAO returned for a non-null session is not kept, so this call leaves the object
     * unchanged; a null session is ignored.
     */
    public void refreshSession(DaoSession daoSession) {
        if(daoSession != null){
            daoSession.getUserInfoEntityDao();
        }
    }

    /**
     * Copies all nine fields without checks.
     */
    public UserInfoEntity(int userId, String userAccount, long userImId,
                   String avatarUrl, String nickName, int isVip, String remark,
                   String signature, int isFriend) {
        this.userId = userId;
        this.userAccount = userAccount;
        this.userImId = userImId;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.isVip = isVip;
        this.remark = remark;
        this.signature = signature;
        this.isFriend = isFriend;
    }

    /**
     * Numbers start at 0 and strings at null.
     */
    public UserInfoEntity() {
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }
}

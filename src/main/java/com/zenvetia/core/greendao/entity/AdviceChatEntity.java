/*
 * Carries the account, id and nickname of two users, plus a package name, package id, role and
 * teacher id, as a Parcelable so it can travel in Android Intents and Bundles. writeToParcel
 * writes the fields in a fixed order, the Parcel constructor reads them back in the same order,
 * and CREATOR is the hook the framework uses to call that constructor.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdviceChatEntity implements Parcelable {
    private String chatUserAccount;
    private int chatUserId;
    private String chatUserNickName;
    private String userAccount;
    private int userId;
    private String userNickName;
    private int packageID;
    private String packageName;
    private String role;
    private int teacherID;

    /**
     * Empty constructor for building the object through setters; string fields start null and int
     * fields start at 0.
     */
    public AdviceChatEntity() {
    }

    public String getChatUserAccount() {
        return chatUserAccount;
    }

    public int getChatUserId() {
        return chatUserId;
    }

    public String getChatUserNickName() {
        return chatUserNickName;
    }

    public int getPackageID() {
        return packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRole() {
        return role;
    }

    public int getTeacherID() {
        return teacherID;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setChatUserAccount(String chatUserAccount) {
        this.chatUserAccount = chatUserAccount;
    }

    public void setChatUserId(int chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setChatUserNickName(String chatUserNickName) {
        this.chatUserNickName = chatUserNickName;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTeacherID(int teacherID) {
        this.teacherID = teacherID;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. Any added, removed or moved field must change at
        // the same position in the Parcel constructor too. Otherwise later values are read into
        // the wrong fields; for example, swapping userId and userNickName here would read a string
        // slot as an int.
        dest.writeString(this.chatUserAccount);
        dest.writeInt(this.chatUserId);
        dest.writeString(this.chatUserNickName);
        dest.writeString(this.userAccount);
        dest.writeInt(this.userId);
        dest.writeString(this.userNickName);
        dest.writeInt(this.packageID);
        dest.writeString(this.packageName);
        dest.writeString(this.role);
        dest.writeInt(this.teacherID);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; it is reached through CREATOR.
     */
    protected AdviceChatEntity(Parcel in) {
        this.chatUserAccount = in.readString();
        this.chatUserId = in.readInt();
        this.chatUserNickName = in.readString();
        this.userAccount = in.readString();
        this.userId = in.readInt();
        this.userNickName = in.readString();
        this.packageID = in.readInt();
        this.packageName = in.readString();
        this.role = in.readString();
        this.teacherID = in.readInt();
    }

    /**
     * Parcelable unmarshalling finds this field by the name CREATOR, so it must stay public,
     * static and final under that name.
     */
    public static final Creator<AdviceChatEntity> CREATOR = new Creator<AdviceChatEntity>() {
        @Override
        public AdviceChatEntity createFromParcel(Parcel source) {
            return new AdviceChatEntity(source);
        }

        @Override
        public AdviceChatEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new AdviceChatEntity[size];
        }
    };
}

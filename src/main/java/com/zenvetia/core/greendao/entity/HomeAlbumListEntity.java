/*
 * Carries one album picture record (ids, a praise flag and count, a delete flag, the picture URL
 * and two time strings) and can be moved both by Java serialization and by an Android Parcel.
 * writeToParcel writes the five ints and then the three strings, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is the entry Android uses to rebuild the
 * object through that constructor. The write and read sides must stay in step: adding, removing or
 * reordering a field on one side without the other shifts every later read.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HomeAlbumListEntity implements Serializable ,Parcelable {

    private int id;
    private int userId;
    private int isPraise;
    private int praiseCount;
    private int deleteFlag;
    private String pictureUrl;
    private String createTime;
    private String modifyTime;

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public int getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public HomeAlbumListEntity() {
    }

    /**
     * Lists every field for logging, with the three strings in single quotes; a null string
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "HomeAlbumListEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", isPraise=" + isPraise +
                ", praiseCount=" + praiseCount +
                ", deleteFlag=" + deleteFlag +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }


    /**
     * Parcelable requires this static field: createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<HomeAlbumListEntity> CREATOR = new Parcelable.Creator<HomeAlbumListEntity>() {
        @Override
        public HomeAlbumListEntity createFromParcel(Parcel source) {
            return new HomeAlbumListEntity(source);
        }

        @Override
        public HomeAlbumListEntity[] newArray(int size) {
            return new HomeAlbumListEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.deleteFlag);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A string written as null comes back as
     * null, so any of the three strings can be null after unparceling.
     */
    protected HomeAlbumListEntity(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.isPraise = in.readInt();
        this.praiseCount = in.readInt();
        this.deleteFlag = in.readInt();
        this.pictureUrl = in.readString();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
    }


}

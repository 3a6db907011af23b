/*
 * Holds a course document's id, name, URL and size, and passes them between Android components as
 * a Parcelable, with getters, setters and three constructors for no fields, the id only, or all
 * fields. The id is a nullable Long, so it is parceled with writeValue and readValue, while the
 * three strings use writeString and readString in the same order.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程讲义实体类
 */
public class AttachmentEntity implements Parcelable {

    /**
     * 文档ID
     */
    private Long coursePdfId;
    /**
     * 文档名称
     */
    private String coursePdfName;
    /**
     * 文档地址
     */
    private String coursePdfUrL;
    /**
     * 文档大小
     */
    private String fileSize;

    public AttachmentEntity() {
    }

    public Long getCoursePdfId() {
        return coursePdfId;
    }

    public String getCoursePdfName() {
        return coursePdfName;
    }

    public String getCoursePdfUrL() {
        return coursePdfUrL;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setCoursePdfId(Long coursePdfId) {
        this.coursePdfId = coursePdfId;
    }

    public void setCoursePdfName(String coursePdfName) {
        this.coursePdfName = coursePdfName;
    }

    public void setCoursePdfUrL(String coursePdfUrL) {
        this.coursePdfUrL = coursePdfUrL;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null id survives the round trip,
        // which writeLong could not carry.
        dest.writeValue(this.coursePdfId);
        dest.writeString(this.coursePdfName);
        dest.writeString(this.coursePdfUrL);
        dest.writeString(this.fileSize);
    }

    public AttachmentEntity(Long coursePdfId) {
        this.coursePdfId = coursePdfId;
    }

    public AttachmentEntity(Long coursePdfId, String coursePdfName, String coursePdfUrL, String fileSize) {
        this.coursePdfId = coursePdfId;
        this.coursePdfName = coursePdfName;
        this.coursePdfUrL = coursePdfUrL;
        this.fileSize = fileSize;
    }

    protected AttachmentEntity(Parcel in) {
        // Long's class loader is enough for a boxed platform type, and the cast yields null when
        // null was written.
        this.coursePdfId = (Long) in.readValue(Long.class.getClassLoader());
        this.coursePdfName = in.readString();
        this.coursePdfUrL = in.readString();
        this.fileSize = in.readString();
    }

    /**
     * Lets Android rebuild attachments from a Parcel, including as arrays.
     */
    public static final Creator<AttachmentEntity> CREATOR = new Creator<AttachmentEntity>() {
        @Override
        public AttachmentEntity createFromParcel(Parcel source) {
            return new AttachmentEntity(source);
        }

        @Override
        public AttachmentEntity[] newArray(int size) {
            return new AttachmentEntity[size];
        }
    };
}

/*
 * Describes one PDF attached to a make-up session: its name, id, download address, size, a long
 * time value and the id of the courseware unit it belongs to. It is built either empty and filled
 * by setters, or all at once by the six-argument constructor. It travels between Android
 * components as a Parcel, where writeToParcel and the protected Parcel constructor must keep the
 * same six fields in the same order.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursewareMakeUpEntity implements Parcelable {

    /**
     * pdf文件名
     */
    private String pdfNameForMakeUp;
    /**
     * pdf文件录制时间
     */
    private long pdfReadTimeForMakeUp;
    /**
     * pdf文件id
     */
    private String pdfIdForMakeUp;
    /**
     * pdf文件下载地址
     */
    private String pdfUrlForMakeUp;
    /**
     * pdf文件大小
     */
    private String pdfSizeForMakeUp;
    /**
     * 所属课件id
     */
    private int teachUnitId;

    public String getPdfIdForMakeUp() {
        return pdfIdForMakeUp;
    }

    public String getPdfNameForMakeUp() {
        return pdfNameForMakeUp;
    }

    public long getPdfReadTimeForMakeUp() {
        return pdfReadTimeForMakeUp;
    }

    public String getPdfSizeForMakeUp() {
        return pdfSizeForMakeUp;
    }

    public String getPdfUrlForMakeUp() {
        return pdfUrlForMakeUp;
    }

    public int getTeachUnitId() {
        return teachUnitId;
    }

    public void setPdfIdForMakeUp(String pdfIdForMakeUp) {
        this.pdfIdForMakeUp = pdfIdForMakeUp;
    }

    public void setPdfNameForMakeUp(String pdfNameForMakeUp) {
        this.pdfNameForMakeUp = pdfNameForMakeUp;
    }

    public void setPdfReadTimeForMakeUp(long pdfReadTimeForMakeUp) {
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
    }

    public void setPdfSizeForMakeUp(String pdfSizeForMakeUp) {
        this.pdfSizeForMakeUp = pdfSizeForMakeUp;
    }

    public void setPdfUrlForMakeUp(String pdfUrlForMakeUp) {
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
    }

    public void setTeachUnitId(int teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public CoursewareMakeUpEntity() {
    }


    /**
     * Sets all six fields in one call. The argument order is not the field order of the getters,
     * so callers must match the parameters by position.
     */
    public CoursewareMakeUpEntity(String pdfNameForMakeUp, long pdfReadTimeForMakeUp, String pdfIdForMakeUp, String pdfUrlForMakeUp, String pdfSizeForMakeUp, int teachUnitId) {
        this.pdfNameForMakeUp = pdfNameForMakeUp;
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
        this.pdfIdForMakeUp = pdfIdForMakeUp;
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
        this.pdfSizeForMakeUp = pdfSizeForMakeUp;
        this.teachUnitId = teachUnitId;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.pdfNameForMakeUp);
        parcel.writeLong(this.pdfReadTimeForMakeUp);
        parcel.writeString(this.pdfIdForMakeUp);
        parcel.writeString(this.pdfUrlForMakeUp);
        parcel.writeString(this.pdfSizeForMakeUp);
        parcel.writeInt(this.teachUnitId);
    }

    /**
     * Mirrors writeToParcel field for field, so changing either method means changing both in the
     * same place.
     */
    protected CoursewareMakeUpEntity(Parcel in) {
        this.pdfNameForMakeUp = in.readString();
        this.pdfReadTimeForMakeUp = in.readLong();
        this.pdfIdForMakeUp = in.readString();
        this.pdfUrlForMakeUp = in.readString();
        this.pdfSizeForMakeUp = in.readString();
        this.teachUnitId = in.readInt();
    }

    /**
     * Looked up by the Parcelable mechanism to rebuild objects. newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<CoursewareMakeUpEntity> CREATOR = new Creator<CoursewareMakeUpEntity>() {
        @Override
        public CoursewareMakeUpEntity createFromParcel(Parcel source) {
            return new CoursewareMakeUpEntity(source);
        }

        @Override
        public CoursewareMakeUpEntity[] newArray(int size) {
            return new CoursewareMakeUpEntity[size];
        }
    };
}

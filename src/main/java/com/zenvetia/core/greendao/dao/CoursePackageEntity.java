/*
 * Holds one course package's ids, name, lesson counters and status flags, and carries them between
 * Android components through a Parcel. writeToParcel writes the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR is how the framework
 * turns the bytes back into an instance. The boxed id and hasDatum go through writeValue/readValue
 * so a null survives the round trip, while the int fields always come back as plain numbers.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程packagelist
 */

public class CoursePackageEntity implements Parcelable {

    /**
     * Android finds this static field by its exact name when unparcelling; createFromParcel hands
     * the Parcel to the protected constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<CoursePackageEntity> CREATOR = new Creator<CoursePackageEntity>() {
        @Override
        public CoursePackageEntity createFromParcel(Parcel in) {
            return new CoursePackageEntity(in);
        }

        @Override
        public CoursePackageEntity[] newArray(int size) {
            return new CoursePackageEntity[size];
        }
    };
    /**
     * 主键
     */
    private Long id;
    /**
     * packageId
     */
    private int packageId;
    /**
     * orderDetailId
     */
    private int orderDetailId;
    /**
     * 是否含有资料
     */
    private Boolean hasDatum;
    /**
     * 课程名
     */
    private String packageName;
    /**
     * 总共多少节课
     */
    private int totalCount;
    /**
     * 老师完成了多少节课
     */
    private int teafinishedCount;
    /**
     * 学生已经完成了多少节课
     */
    private int stuFinishedCount;
    /**
     * 是否是老课程  0是新课程，1是老课程
     */
    private int isOld;
    /**
     * 是否过期
     */
    private int isExpired;

    /**
     * Empty instance: id and hasDatum stay null and every int field is 0 until a setter fills it.
     */
    public CoursePackageEntity() {
    }

    /**
     * Sets only the key, leaving every other field at its default null or 0.
     */
    public CoursePackageEntity(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument into its field as given, with no range or null checks, so a null
     * hasDatum or packageName is kept.
     */
    public CoursePackageEntity(Long id, int packageId, int orderDetailId,
            Boolean hasDatum, String packageName, int totalCount,
            int teafinishedCount, int stuFinishedCount, int isOld, int isExpired) {
        this.id = id;
        this.packageId = packageId;
        this.orderDetailId = orderDetailId;
        this.hasDatum = hasDatum;
        this.packageName = packageName;
        this.totalCount = totalCount;
        this.teafinishedCount = teafinishedCount;
        this.stuFinishedCount = stuFinishedCount;
        this.isOld = isOld;
        this.isExpired = isExpired;
    }

    /**
     * Must read exactly the sequence writeToParcel writes; adding or moving a field on one side
     * only shifts every later value, for example packageId would receive orderDetailId.
     */
    protected CoursePackageEntity(Parcel in) {
        // readValue with a class loader matches writeValue, which stores a type tag before the
        // value, so a null id is read back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        packageId = in.readInt();
        orderDetailId = in.readInt();
        // Same tagged read for the Boolean, so "unknown" (null) stays distinct from false.
        hasDatum = (Boolean) in.readValue(Boolean.class.getClassLoader());
        packageName = in.readString();
        totalCount = in.readInt();
        teafinishedCount = in.readInt();
        stuFinishedCount = in.readInt();
        isOld = in.readInt();
        isExpired = in.readInt();
    }

    /**
     * Returns the boxed value, which may be null; unboxing it straight into a boolean would throw
     * NullPointerException.
     */
    public Boolean getHasDatum() {
        return this.hasDatum;
    }

    public void setHasDatum(Boolean hasDatum) {
        this.hasDatum = hasDatum;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIsExpired() {
        return this.isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getIsOld() {
        return this.isOld;
    }

    public void setIsOld(int isOld) {
        this.isOld = isOld;
    }

    public int getOrderDetailId() {
        return this.orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStuFinishedCount() {
        return this.stuFinishedCount;
    }

    public void setStuFinishedCount(int stuFinishedCount) {
        this.stuFinishedCount = stuFinishedCount;
    }

    public int getTeafinishedCount() {
        return this.teafinishedCount;
    }

    public void setTeafinishedCount(int teafinishedCount) {
        this.teafinishedCount = teafinishedCount;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * packageName is wrapped in single quotes so an empty name shows as '' and a null one as
     * 'null'.
     */
    @Override
    public String toString() {
        return "CoursePackageEntity{" +
                "id=" + id +
                ", packageId=" + packageId +
                ", orderDetailId=" + orderDetailId +
                ", hasDatum=" + hasDatum +
                ", packageName='" + packageName + '\'' +
                ", totalCount=" + totalCount +
                ", teafinishedCount=" + teafinishedCount +
                ", stuFinishedCount=" + stuFinishedCount +
                ", isOld=" + isOld +
                ", isExpired=" + isExpired +
                '}';
    }

    /**
     * 0 means the written data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the write order here is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, because id is a Long that may be null.
        dest.writeValue(id);
        dest.writeInt(packageId);
        dest.writeInt(orderDetailId);
        // writeValue for the same reason: hasDatum is a nullable Boolean.
        dest.writeValue(hasDatum);
        dest.writeString(packageName);
        dest.writeInt(totalCount);
        dest.writeInt(teafinishedCount);
        dest.writeInt(stuFinishedCount);
        dest.writeInt(isOld);
        dest.writeInt(isExpired);
    }
}

/*
 * A Parcelable holder for one course package record: three Long keys, four Integer status flags,
 * and four String dates and texts. Instances are built through the constructors and setters, or
 * rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor must handle the
 * same eleven fields in the same order, because a Parcel keeps no field names. Every field is a
 * boxed type, so any of them may be null.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程packagelist
 */

public class CoursePackageListEntity implements Parcelable {

    /**
     * Android finds this public static field named CREATOR by reflection to rebuild instances from
     * a Parcel.
     */
    public static final Creator<CoursePackageListEntity> CREATOR = new Creator<CoursePackageListEntity>() {
        @Override
        public CoursePackageListEntity createFromParcel(Parcel in) {
            // Hands off to the protected Parcel constructor, which reads the fields back in the
            // order they were written.
            return new CoursePackageListEntity(in);
        }

        @Override
        public CoursePackageListEntity[] newArray(int size) {
            // The array comes back filled with nulls; the caller fills the slots.
            return new CoursePackageListEntity[size];
        }
    };
    /**
     * 主键
     */
    private Long id;
    /**
     * 子订单id
     */
    private Long orderDetailId;
    /**
     * 包id
     */
    private Long packageId;
    /**
     * 是否过期
     */
    private Integer isExpired;
    /**
     * 是否冻结
     */
    private Integer isFreezed;
    /**
     * 是否能修改考试计划
     */
    private Integer canChangeExamPlan;
    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 开始日期
     */
    private String beginDate;
    /**
     * 包名称
     */
    private String packageName;
    /**
     * 包信息
     */
    private String packageInfo;
    /**
     * 是否有考试计划
     */
    private Integer hasExamPlan;

    /**
     * Leaves every field null until the setters run.
     */
    public CoursePackageListEntity() {
    }

    /**
     * Only the key is set, so every flag and string stays null.
     */
    public CoursePackageListEntity(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the same order as the parcel layout, from id through hasExamPlan.
     */
    public CoursePackageListEntity(Long id, Long orderDetailId, Long packageId,
            Integer isExpired, Integer isFreezed, Integer canChangeExamPlan,
            String endDate, String beginDate, String packageName,
            String packageInfo, Integer hasExamPlan) {
        this.id = id;
        this.orderDetailId = orderDetailId;
        this.packageId = packageId;
        this.isExpired = isExpired;
        this.isFreezed = isFreezed;
        this.canChangeExamPlan = canChangeExamPlan;
        this.endDate = endDate;
        this.beginDate = beginDate;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.hasExamPlan = hasExamPlan;
    }

    /**
     * Reads six values, then four strings, then one value, matching writeToParcel step for step.
     * Moving or dropping any read shifts every later field into the wrong slot.
     */
    protected CoursePackageListEntity(Parcel in) {
        // readValue returns the boxed object or null, as its type tag says, so the cast keeps a
        // null key null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        orderDetailId = (Long) in.readValue(Long.class.getClassLoader());
        packageId = (Long) in.readValue(Long.class.getClassLoader());
        isExpired = (Integer) in.readValue(Integer.class.getClassLoader());
        isFreezed = (Integer) in.readValue(Integer.class.getClassLoader());
        canChangeExamPlan = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString pairs with writeString, which also carries a null string across.
        endDate = in.readString();
        beginDate = in.readString();
        packageName = in.readString();
        packageInfo = in.readString();
        // hasExamPlan comes after the strings here because it is written last.
        hasExamPlan = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public Integer getCanChangeExamPlan() {
        return this.canChangeExamPlan;
    }

    public void setCanChangeExamPlan(Integer canChangeExamPlan) {
        this.canChangeExamPlan = canChangeExamPlan;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getHasExamPlan() {
        return this.hasExamPlan;
    }

    public void setHasExamPlan(Integer hasExamPlan) {
        this.hasExamPlan = hasExamPlan;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The flags are Integers, not ints, so a caller must check for null before unboxing or
     * comparing with a primitive.
     */
    public Integer getIsExpired() {
        return this.isExpired;
    }

    public void setIsExpired(Integer isExpired) {
        this.isExpired = isExpired;
    }

    public Integer getIsFreezed() {
        return this.isFreezed;
    }

    public void setIsFreezed(Integer isFreezed) {
        this.isFreezed = isFreezed;
    }

    public Long getOrderDetailId() {
        return this.orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public Long getPackageId() {
        return this.packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public String getPackageInfo() {
        return this.packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Null fields print as "null". hasExamPlan is quoted like the strings, so a value of 1
        // prints as hasExamPlan='1'.
        return "CoursePackageListEntity{" +
                "id=" + id +
                ", orderDetailId=" + orderDetailId +
                ", packageId=" + packageId +
                ", isExpired=" + isExpired +
                ", isFreezed=" + isFreezed +
                ", canChangeExamPlan=" + canChangeExamPlan +
                ", endDate='" + endDate + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageInfo='" + packageInfo + '\'' +
                ", hasExamPlan='" + hasExamPlan + '\'' +
                '}';
    }

    /**
     * Zero means no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Long or Integer is read back as
        // null instead of zero.
        dest.writeValue(id);
        dest.writeValue(orderDetailId);
        dest.writeValue(packageId);
        dest.writeValue(isExpired);
        dest.writeValue(isFreezed);
        dest.writeValue(canChangeExamPlan);
        // The four strings use writeString and must stay between canChangeExamPlan and hasExamPlan
        // to match the reader.
        dest.writeString(endDate);
        dest.writeString(beginDate);
        dest.writeString(packageName);
        dest.writeString(packageInfo);
        // Written last, so the Parcel constructor must also read it last.
        dest.writeValue(hasExamPlan);
    }
}

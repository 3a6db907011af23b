/*
 * Describes one medal in the user's own medal list, with colour and grey image URLs, share URLs,
 * ownership and display flags, and a float priority. Apart from the accessors, the only behaviour
 * is the natural ordering, which sorts medals by priority alone, so list sorting puts lower
 * priorities first.
 */
package com.zenvetia.core.greendao.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Description : 我的勋章
 */

public class MineMedalEntity implements Comparable<MineMedalEntity>, Serializable {
    private int isDisplay;
    private int isOwn;
    private String medalColorUrl;
    private String medalGreyUrl;
    private int medalId;
    private String medalName;
    private String medalRemark;
    private String medalShareUrl;
    private String medalShareWithoutQrcodeUrl;
    private String medalType;
    private float priority;
    private String userCurrentData;

    public int getIsDisplay() {
        return isDisplay;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public String getMedalColorUrl() {
        return medalColorUrl;
    }

    public String getMedalGreyUrl() {
        return medalGreyUrl;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalRemark() {
        return medalRemark;
    }

    public String getMedalShareUrl() {
        return medalShareUrl;
    }

    public String getMedalShareWithoutQrcodeUrl() {
        return medalShareWithoutQrcodeUrl;
    }

    public String getMedalType() {
        return medalType;
    }

    public float getPriority() {
        return priority;
    }

    public String getUserCurrentData() {
        return userCurrentData;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setMedalColorUrl(String medalColorUrl) {
        this.medalColorUrl = medalColorUrl;
    }

    public void setMedalGreyUrl(String medalGreyUrl) {
        this.medalGreyUrl = medalGreyUrl;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalRemark(String medalRemark) {
        this.medalRemark = medalRemark;
    }

    public void setMedalShareUrl(String medalShareUrl) {
        this.medalShareUrl = medalShareUrl;
    }

    public void setMedalShareWithoutQrcodeUrl(String medalShareWithoutQrcodeUrl) {
        this.medalShareWithoutQrcodeUrl = medalShareWithoutQrcodeUrl;
    }

    public void setMedalType(String medalType) {
        this.medalType = medalType;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }

    public void setUserCurrentData(String userCurrentData) {
        this.userCurrentData = userCurrentData;
    }

    /**
     * Float.compare orders by numeric value, with NaN after every other number and -0.0 before
     * 0.0. For example, priorities 2.5, 1.0 and 3.0 sort to 1.0, 2.5, 3.0. Equal priorities return
     * 0 although equals is not overridden, so a TreeSet or TreeMap keyed by medals keeps only one
     * medal per priority value. A null argument fails with NullPointerException at
     * o.getPriority().
     */
    @Override
    public int compareTo(@NonNull MineMedalEntity o) {
        return Float.compare(this.priority, o.getPriority());
    }
}

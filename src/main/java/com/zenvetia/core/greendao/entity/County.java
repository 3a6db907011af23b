/*
 * Holds one county's id and name. The getters turn an unset value into an empty string.
 */
package com.zenvetia.core.greendao.entity;

/**
 * 区县，省-市-区三级地区选择的第三级
 */
public class County {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        // toString reads the fields directly, so an unset id prints as null here, even though
        // getAreaId returns an empty string.
        return "County{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                '}';
    }
}

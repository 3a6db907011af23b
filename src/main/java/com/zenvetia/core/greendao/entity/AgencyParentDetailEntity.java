/*
 * Models a parent album group with its own fields plus a list of AgencyChildDetailEntity children,
 * built from a JSON object. parseJSONObject returns null for null input. Otherwise it reads each
 * scalar key in its own try block, printing the stack trace and keeping 0 or null on failure.
 * Last, it reads the agencyChilds array through AgencyChildDetailEntity.parseJSONArray. Getters
 * and setters, toString and an all-field constructor give direct access.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyParentDetailEntity {
    private int albumParentId;
    private String albumParentName;
    private String createTime;
    private String creater;
    private String modifyTime;
    private String agencyDesp;
    private String agencyIcon;
    private int isAgencyShow;//一级机构标识
    private String updater;
    /**
     * Null when the JSON has no agencyChilds array or the entity was built without one; an empty
     * list when the array is present but empty.
     */
    private List<AgencyChildDetailEntity> childList;

    public AgencyParentDetailEntity() {
    }

    /**
     * Callers must check the result for null, since a null object yields null rather than an empty
     * entity.
     */
    public static AgencyParentDetailEntity parseJSONObject(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        AgencyParentDetailEntity entity = new AgencyParentDetailEntity();
        try {
            // Each key is read in its own try, so a missing albumParentId leaves the id at 0 while
            // the following keys are still read.
            entity.setAlbumParentId(obj.getInt("albumParentId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setAlbumParentName(obj.getString("albumParentName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCreateTime(obj.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCreater(obj.getString("creater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setModifyTime(obj.getString("modifyTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setAgencyDesp(obj.getString("agencyDesp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setAgencyIcon(obj.getString("agencyIcon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setIsAgencyShow(obj.getInt("isAgencyShow"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setUpdater(obj.getString("updater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getJSONArray throws when agencyChilds is missing or not an array, leaving childList
            // null. When it is an array, the child parser stops at the first element that is not
            // an object; for example, three elements with the second a number give a one-item
            // list.
            entity.setChildList(AgencyChildDetailEntity.parseJSONArray(obj.getJSONArray("agencyChilds")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public String getAgencyDesp() {
        return agencyDesp;
    }

    public String getAgencyIcon() {
        return agencyIcon;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    /**
     * Returns the stored list itself, which may be null, so callers that iterate should check
     * first.
     */
    public List<AgencyChildDetailEntity> getChildList() {
        return childList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreater() {
        return creater;
    }

    public int getIsAgencyShow() {
        return isAgencyShow;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setAgencyDesp(String agencyDesp) {
        this.agencyDesp = agencyDesp;
    }

    public void setAgencyIcon(String agencyIcon) {
        this.agencyIcon = agencyIcon;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public void setChildList(List<AgencyChildDetailEntity> childList) {
        this.childList = childList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    @Override
    public String toString() {
        // childList is printed through the list's own toString, which prints each child in full,
        // or as null when unset.
        return "AgencyParentDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creater='" + creater + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", agencyDesp='" + agencyDesp + '\'' +
                ", agencyIcon='" + agencyIcon + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                ", updater='" + updater + '\'' +
                ", childList=" + childList +
                '}';
    }

    /**
     * Stores the given list reference directly, so later changes to that list show in this entity;
     * note that isAgencyShow comes before updater in the parameters.
     */
    public AgencyParentDetailEntity(int albumParentId, String albumParentName, String createTime, String creater, String modifyTime, String agencyDesp, String agencyIcon, int isAgencyShow, String updater, List<AgencyChildDetailEntity> childList) {
        this.albumParentId = albumParentId;
        this.albumParentName = albumParentName;
        this.createTime = createTime;
        this.creater = creater;
        this.modifyTime = modifyTime;
        this.agencyDesp = agencyDesp;
        this.agencyIcon = agencyIcon;
        this.isAgencyShow = isAgencyShow;
        this.updater = updater;
        this.childList = childList;
    }
}

/*
 * Models one child record under a parent album group and turns org.json data into it.
 * parseJSONArray walks an array and hands each element to parseJSONObject. parseJSONObject reads
 * every key in its own try block, so a missing or unreadable key prints a stack trace and leaves
 * just that field at 0 or null while the rest still load. Null input yields an empty list or an
 * all-default entity rather than null. AgencyParentDetailEntity uses parseJSONArray to fill its
 * child list; otherwise instances come from the setters or the all-field constructor.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgencyChildDetailEntity {
    /**
     * Int fields stay 0 when the JSON lacks their key, so after parsing a 0 cannot be told apart
     * from a missing key.
     */
    private int albumChildId;
    private int albumParentId;
    private String albumParentName;//父册名称
    private String createTime;
    private String creater;
    private String modifyTime;
    private String updater;
    private String agencyName;
    private String agencyDesp;
    private String agencyIcon;
    private int isAgencyShow;//二级机构标识

    /**
     * Starts every field at its default; parseJSONObject begins from this and fills the fields one
     * by one.
     */
    public AgencyChildDetailEntity() {
    }

    /**
     * Builds a list with one entity per array element, kept in array order.
     */
    public static List<AgencyChildDetailEntity> parseJSONArray(JSONArray obj){
        List<AgencyChildDetailEntity> list = new ArrayList<>();
        // A null array gives an empty, writable list, so callers can iterate over the result
        // without a null check.
        if(obj == null){
            return list;
        }
        // One try covers the whole loop. If an element is not a JSON object, getJSONObject throws,
        // the loop stops and the entries parsed so far are returned; for example [{...}, 5, {...}]
        // yields a list of one entity.
        try {
            for (int i = 0; i < obj.length(); i++) {
                list.add(AgencyChildDetailEntity.parseJSONObject(obj.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Never returns null; each field keeps its default unless its key reads cleanly.
     */
    public static AgencyChildDetailEntity parseJSONObject(JSONObject obj){
        AgencyChildDetailEntity entity = new AgencyChildDetailEntity();
        // Null input gives an all-default entity, unlike AgencyParentDetailEntity.parseJSONObject,
        // which returns null for the same input.
        if(obj == null){
            return entity;
        }
        // Separate try blocks keep one bad key from skipping the later ones; if albumChildId is
        // absent the id stays 0 but the names and times are still read.
        try {
            entity.setAlbumChildId(obj.getInt("albumChildId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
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
            entity.setUpdater(obj.getString("updater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setAgencyName(obj.getString("agencyName"));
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
            // Kept as the raw int from the JSON rather than turned into a boolean, so any number
            // the server sends is stored as is.
            entity.setIsAgencyShow(obj.getInt("isAgencyShow"));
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

    public String getAgencyName() {
        return agencyName;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public String getAlbumParentName() {
        return albumParentName;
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

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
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

    /**
     * Prints every field and quotes the strings; a null string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "AgencyChildDetailEntity{" +
                "albumChildId=" + albumChildId +
                ", albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creater='" + creater + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", updater='" + updater + '\'' +
                ", agencyName='" + agencyName + '\'' +
                ", agencyDesp='" + agencyDesp + '\'' +
                ", agencyIcon='" + agencyIcon + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                '}';
    }

    /**
     * Parameters follow field order, with creater before modifyTime and updater before the agency
     * fields, so positional calls must match that order exactly.
     */
    public AgencyChildDetailEntity(int albumChildId, int albumParentId, String albumParentName, String createTime, String creater, String modifyTime, String updater, String agencyName, String agencyDesp, String agencyIcon, int isAgencyShow) {
        this.albumChildId = albumChildId;
        this.albumParentId = albumParentId;
        this.albumParentName = albumParentName;
        this.createTime = createTime;
        this.creater = creater;
        this.modifyTime = modifyTime;
        this.updater = updater;
        this.agencyName = agencyName;
        this.agencyDesp = agencyDesp;
        this.agencyIcon = agencyIcon;
        this.isAgencyShow = isAgencyShow;
    }
}

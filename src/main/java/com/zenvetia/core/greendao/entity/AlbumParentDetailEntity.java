/*
 * Holds one parent album with its counts, a favourite flag and a list of AlbumTag children, built
 * from a JSON object and Serializable. parseJsonObject returns null for null input. Otherwise it
 * reads each key in its own try block with an empty catch, so any key that is missing or
 * unreadable is skipped without notice and its field keeps 0, false or null. Getters, setters and
 * toString give access to the result.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No constructor is declared, so parsing starts from the implicit one with all fields at their
 * defaults.
 */
public class AlbumParentDetailEntity implements Serializable {
    private int albumParentId;
    private String albumIcon;
    private String albumName;
    private String albumDesp;
    private int isAgencyShow;
    private int albumConcernedPersonNum;
    private int albumMasterTotalNum;
    /**
     * Never read by parseJsonObject, so it stays 0 after parsing unless setAlbumNewMasterNum is
     * called.
     */
    private int albumNewMasterNum;
    private boolean albumFavFlag;
    /**
     * Filled from the plural albumChilds key; null when that array is missing.
     */
    private List<AlbumTag> albumChilds;

    public static AlbumParentDetailEntity parseJsonObject(JSONObject obj) {
        if (obj == null) {
            // A null object returns null, so callers must check the result before use.
            return null;
        }
        AlbumParentDetailEntity entity = new AlbumParentDetailEntity();
        // Every read has its own try, so one bad key, such as a non-numeric albumParentId, leaves
        // only that field at its default.
        try {
            entity.setAlbumParentId(obj.getInt("albumParentId"));
        } catch (JSONException e) {

        }
        try {
            entity.setAlbumIcon(obj.getString("albumIcon"));
        } catch (JSONException e) {

        }
        try {
            entity.setAlbumName(obj.getString("albumName"));
        } catch (JSONException e) {

        }
        try {
            entity.setAlbumDesp(obj.getString("albumDesp"));
        } catch (JSONException e) {

        }
        try {
            entity.setIsAgencyShow(obj.getInt("isAgencyShow"));
        } catch (JSONException e) {

        }
        try {
            entity.setAlbumConcernedPersonNum(obj.getInt("albumConcernedPersonNum"));
        } catch (JSONException e) {

        }
        try {
            entity.setAlbumMasterTotalNum(obj.getInt("albumMasterTotalNum"));
        } catch (JSONException e) {

        }
        try {
            // Parsed before the favourite flag, but because each try is independent, a missing
            // albumChilds array does not stop the flag from being read.
            entity.setAlbumChilds(AlbumTag.parseJsonArray(obj.getJSONArray("albumChilds")));
        } catch (JSONException e) {

        }
        try {
            // Only the number 1 means favourite: 1 yields true, while 0, 2 or a missing key yield
            // false.
            entity.setAlbumFavFlag(obj.getInt("albumFavFlag") == 1);
        } catch (JSONException e) {

        }
        return entity;
    }


    public List<AlbumTag> getAlbumChilds() {
        return albumChilds;
    }

    public int getAlbumConcernedPersonNum() {
        return albumConcernedPersonNum;
    }

    public String getAlbumDesp() {
        return albumDesp;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }

    public int getAlbumMasterTotalNum() {
        return albumMasterTotalNum;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getAlbumNewMasterNum() {
        return albumNewMasterNum;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public int getIsAgencyShow() {
        return isAgencyShow;
    }

    public boolean isAlbumFavFlag() {
        return albumFavFlag;
    }

    public void setAlbumChilds(List<AlbumTag> albumChilds) {
        this.albumChilds = albumChilds;
    }

    public void setAlbumConcernedPersonNum(int albumConcernedPersonNum) {
        this.albumConcernedPersonNum = albumConcernedPersonNum;
    }

    public void setAlbumDesp(String albumDesp) {
        this.albumDesp = albumDesp;
    }

    public void setAlbumFavFlag(boolean albumFavFlag) {
        this.albumFavFlag = albumFavFlag;
    }

    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }

    public void setAlbumMasterTotalNum(int albumMasterTotalNum) {
        this.albumMasterTotalNum = albumMasterTotalNum;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumNewMasterNum(int albumNewMasterNum) {
        this.albumNewMasterNum = albumNewMasterNum;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    @Override
    public String toString() {
        // albumChilds is printed through the list's own toString, or as null when unset.
        return "AlbumParentDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumIcon='" + albumIcon + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumDesp='" + albumDesp + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                ", albumConcernedPersonNum=" + albumConcernedPersonNum +
                ", albumMasterTotalNum=" + albumMasterTotalNum +
                ", albumNewMasterNum=" + albumNewMasterNum +
                ", albumFavFlag=" + albumFavFlag +
                ", albumChilds=" + albumChilds +
                '}';
    }
}

/*
 * Holds one child album together with its parent album's fields and a list of AlbumTag entries,
 * built from a single JSON object and Serializable so it can be passed whole. parseJsonObject
 * returns null for null input. Otherwise it reads each key in its own try block with an empty
 * catch, so a missing or unreadable key is skipped without notice and its field stays 0, false or
 * null. The parent fields and the current album fields come from the same flat object, and the
 * list comes from the albumChild array.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No constructor is declared, so the implicit no-arg one starts every field at its default before
 * parsing fills it.
 */
public class AlbumChildDetailEntity implements Serializable {
    /**
     * albumParentId : 1
     * albumParentName : 1
     * parentAlbumIcon : 1
     * parentAlbumConcernedPersonNum : 1
     * albumChildId : 1
     * albumIcon : 1
     * albumName : 1
     * albumDesp : 1
     * isAgencyShow : 1
     * parentIsAgencyShow : 1
     * albumConcernedPersonNum : 1
     * albumMasterTotalNum : 1
     * albumFavFlag : 0
     * albumShortName : 1
     */

    // 父册属性
    private int albumParentId;
    /**
     * Parent fields sit alongside the child's own in one flat JSON object, under keys distinct
     * from the child's, such as parentAlbumIcon versus albumIcon.
     */
    private String albumParentName;
    private String parentAlbumIcon;
    private int parentAlbumConcernedPersonNum;
    /**
     * Read from parentIsAgencyShow, kept apart from the child's own isAgencyShow, which has its
     * own key.
     */
    private int parentIsAgencyShow;
    // 子册集合
    private List<AlbumTag> albumChilds;
    // 当前对象
    private int albumChildId;
    private String albumIcon;
    private String albumName;
    private String albumShortName;
    private String albumDesp;
    private int isAgencyShow;
    private int albumConcernedPersonNum;
    private int albumMasterTotalNum;
    /**
     * No parser step reads this count, so after parseJsonObject it is 0 unless
     * setAlbumNewMasterNum is called.
     */
    private int albumNewMasterNum;
    /**
     * Stored as a boolean although the JSON carries a number; see the conversion in
     * parseJsonObject.
     */
    private boolean albumFavFlag;

    /**
     * The order of the reads does not matter, since each try stands alone and none uses an earlier
     * result.
     */
    public static AlbumChildDetailEntity parseJsonObject(JSONObject obj) {
        if (obj == null) {
            // Null in, null out; callers need a null check before using the result.
            return null;
        }
        AlbumChildDetailEntity entity = new AlbumChildDetailEntity();
        // A failed read leaves no trace: the catch blocks are empty, so nothing is logged and the
        // field simply keeps its default.
        try {
            entity.setAlbumParentId(obj.getInt("albumParentId"));
        } catch (JSONException e) {
        }
        try {
            entity.setAlbumParentName(obj.getString("albumParentName"));
        } catch (JSONException e) {
        }
        try {
            entity.setParentAlbumIcon(obj.getString("parentAlbumIcon"));
        } catch (JSONException e) {
        }
        try {
            entity.setParentAlbumConcernedPersonNum(obj.getInt("parentAlbumConcernedPersonNum"));
        } catch (JSONException e) {
        }
        try {
            entity.setAlbumChildId(obj.getInt("albumChildId"));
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
            entity.setParentIsAgencyShow(obj.getInt("parentIsAgencyShow"));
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
            // Only the number 1 sets the flag: 1 gives true, 0 or 2 give false, and a missing key
            // leaves it false.
            entity.setAlbumFavFlag(obj.getInt("albumFavFlag") == 1);
        } catch (JSONException e) {
        }
        try {
            entity.setAlbumShortName(obj.getString("albumShortName"));
        } catch (JSONException e) {

        }
        try {
            // The key here is the singular albumChild, while AlbumParentDetailEntity reads
            // albumChilds; if the array is absent, albumChilds stays null.
            entity.setAlbumChilds(AlbumTag.parseJsonArray(obj.getJSONArray("albumChild")));
        } catch (JSONException e) {

        }

        return entity;
    }


    public int getAlbumChildId() {
        return albumChildId;
    }

    /**
     * May be null when the JSON had no albumChild array.
     */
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

    public String getAlbumParentName() {
        return albumParentName;
    }

    public String getAlbumShortName() {
        return albumShortName;
    }

    public int getIsAgencyShow() {
        return isAgencyShow;
    }

    public int getParentAlbumConcernedPersonNum() {
        return parentAlbumConcernedPersonNum;
    }

    public String getParentAlbumIcon() {
        return parentAlbumIcon;
    }

    public int getParentIsAgencyShow() {
        return parentIsAgencyShow;
    }

    public boolean isAlbumFavFlag() {
        return albumFavFlag;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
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

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public void setAlbumShortName(String albumShortName) {
        this.albumShortName = albumShortName;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    public void setParentAlbumConcernedPersonNum(int parentAlbumConcernedPersonNum) {
        this.parentAlbumConcernedPersonNum = parentAlbumConcernedPersonNum;
    }

    public void setParentAlbumIcon(String parentAlbumIcon) {
        this.parentAlbumIcon = parentAlbumIcon;
    }

    public void setParentIsAgencyShow(int parentIsAgencyShow) {
        this.parentIsAgencyShow = parentIsAgencyShow;
    }

    @Override
    public String toString() {
        // Prints albumParentId but not the other parent fields such as albumParentName or
        // parentAlbumIcon, so those never show in this output; albumChilds prints through the
        // list's own toString.
        return "AlbumChildDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumChildId=" + albumChildId +
                ", albumIcon='" + albumIcon + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumShortName='" + albumShortName + '\'' +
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

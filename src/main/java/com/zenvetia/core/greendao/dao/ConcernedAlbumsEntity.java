/*
 * Carries one followed album's fields exactly as the parser sets them. The class has setters only,
 * so nothing in it reads the values back.
 */
package com.zenvetia.core.greendao.dao;

/** A followed album (forum section), parsed by ConcernedAlbumsEntityUtil. */
public class ConcernedAlbumsEntity {
    /**
     * Parent and child ids are two separate ints, and albumParentName carries the parent's name
     * beside them.
     */
    private int albumParentId;
    private int albumChildId;
    private String albumIcon;
    private String albumName;
    private String albumDesp;
    /**
     * The counts are plain ints that stay 0 when the parser never sets them.
     */
    private int albumMasterTotalNum;
    private int albumReplyTotalNum;
    private int albumNewMasterNum;
    private String albumParentName;
    /**
     * isMyMajor and albumFavFlag are ints rather than booleans, so whatever number the parser
     * passes is stored unchanged.
     */
    private int isMyMajor;
    private int albumFavFlag;

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumDesp(String albumDesp) {
        this.albumDesp = albumDesp;
    }

    public void setAlbumMasterTotalNum(int albumMasterTotalNum) {
        this.albumMasterTotalNum = albumMasterTotalNum;
    }

    public void setAlbumReplyTotalNum(int albumReplyTotalNum) {
        this.albumReplyTotalNum = albumReplyTotalNum;
    }

    public void setAlbumNewMasterNum(int albumNewMasterNum) {
        this.albumNewMasterNum = albumNewMasterNum;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public void setIsMyMajor(int isMyMajor) {
        this.isMyMajor = isMyMajor;
    }

    public void setAlbumFavFlag(int albumFavFlag) {
        this.albumFavFlag = albumFavFlag;
    }
}

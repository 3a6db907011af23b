/*
 * Holds one IM group row. It carries the group's id, status, header image, creator, name,
 * description, type, timestamps, remark and several int flags. Rows are built either through the
 * full constructor, which takes every column in field order, or through the empty constructor
 * followed by setters. The group id is exposed through getId and setId. setDaoSession attaches the
 * row to a DaoSession and looks up the matching GroupEntityDao from it. Both of these references
 * are transient and are not part of the row's data.
 */
package com.zenvetia.core.greendao.imentity;

import com.melsanor.zikao.xintiku.DaoSession;
import com.melsanor.zikao.xintiku.GroupEntityDao;

/** An IM group (table GROUP_ENTITY, keyed by the group id). */
public class GroupEntity {
    /**
     * groupId is a primitive long, so an entity built with the empty constructor and no setId call
     * reports 0 as its id.
     */
    private long groupId;
    private int groupStatus;
    private String headerImage;
    private int creatorImId;
    private String groupName;
    private String description;
    private int groupType;
    private String createTime;
    private String updateTime;
    private String remark;
    /**
     * isBanned, onlyShowTeacher, isNotDisturb and isDismissGroup are ints stored exactly as given,
     * with no check on their values.
     */
    private int isBanned;
    private int onlyShowTeacher;
    private int isNotDisturb;
    private int isDismissGroup;
    private int specialMsgId;
    private int groupFlag;
    /**
     * These two are marked transient, so serializers that honour the modifier, such as Gson with
     * its default settings, leave them out of the data.
     */
    private transient DaoSession daoSession;
    private transient GroupEntityDao myDao;

    /**
     * The arguments follow field order, and many of them share the int type. Swapping two of them,
     * such as isBanned and onlyShowTeacher, still compiles but stores each value in the other
     * field.
     */
    public GroupEntity(long groupId, int groupStatus, String headerImage, int creatorImId, String groupName, String description, int groupType, String createTime, String updateTime, String remark, int isBanned, int onlyShowTeacher, int isNotDisturb, int isDismissGroup, int specialMsgId, int groupFlag) {
        this.groupId = groupId;
        this.groupStatus = groupStatus;
        this.headerImage = headerImage;
        this.creatorImId = creatorImId;
        this.groupName = groupName;
        this.description = description;
        this.groupType = groupType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.remark = remark;
        this.isBanned = isBanned;
        this.onlyShowTeacher = onlyShowTeacher;
        this.isNotDisturb = isNotDisturb;
        this.isDismissGroup = isDismissGroup;
        this.specialMsgId = specialMsgId;
        this.groupFlag = groupFlag;
    }

    /**
     * This constructor leaves the ints at 0, the strings null and no session attached, until
     * setters or setDaoSession run.
     */
    public GroupEntity() {
    }

    /**
     * The id is read from groupId, so getId and the field always agree.
     */
    public long getId() {
        return this.groupId;
    }

    public void setId(long groupId) {
        this.groupId = groupId;
    }

    public int getGroupStatus() {
        return this.groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getHeaderImage() {
        return this.headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public int getCreatorImId() {
        return this.creatorImId;
    }

    public void setCreatorImId(int creatorImId) {
        this.creatorImId = creatorImId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsBanned() {
        return this.isBanned;
    }

    public void setIsBanned(int isBanned) {
        this.isBanned = isBanned;
    }

    public int getOnlyShowTeacher() {
        return this.onlyShowTeacher;
    }

    public void setOnlyShowTeacher(int onlyShowTeacher) {
        this.onlyShowTeacher = onlyShowTeacher;
    }

    public int getIsNotDisturb() {
        return this.isNotDisturb;
    }

    public void setIsNotDisturb(int isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }

    public int getIsDismissGroup() {
        return this.isDismissGroup;
    }

    public void setIsDismissGroup(int isDismissGroup) {
        this.isDismissGroup = isDismissGroup;
    }

    public int getSpecialMsgId() {
        return this.specialMsgId;
    }

    public void setSpecialMsgId(int specialMsgId) {
        this.specialMsgId = specialMsgId;
    }

    public int getGroupFlag() {
        return this.groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    /**
     * Passing null detaches the row: both the session and the DAO reference are cleared.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a non-null session, the DAO is taken from that session, so the two references
        // always come from the same session.
        myDao = daoSession != null ? daoSession.getGroupEntityDao() : null;
    }
}

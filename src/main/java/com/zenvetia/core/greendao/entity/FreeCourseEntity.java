/*
 * Holds one free class. It covers subject and operator text, video and live-stream identifiers,
 * share icons and subjects, album and post ids, reply counts, and display fields such as the
 * lesson name, image and date. The class has only setters and does no parsing, validation or
 * derivation. Every field is exactly what the caller passed in, and ints that were never set read
 * 0 while objects read null.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

/** A free (open) class, parsed by FreeCourseEntityUtil and HistoryFreeClassEntityUtil. */
public class FreeCourseEntity {
    /**
     * classId is a primitive int, so an entity whose setter was never called reports 0 rather than
     * null. A real id of 0 cannot be told apart from an unset one.
     */
    private int classId;
    private String classSubject;
    private String classOperator;
    private String classOperatorDetail;
    private String classVideo;
    /**
     * startTime, endTime, createTime, modifyTime and lessonDate are kept as raw strings. No format
     * or ordering check happens here, so an end time earlier than the start time is stored
     * unchanged.
     */
    private String startTime;
    private String endTime;
    private String shareUrl;
    /**
     * The friends share and the circle share each carry their own icon and subject. The two
     * targets can therefore show different content, and setting one leaves the other unset.
     */
    private String friendsShareIcon;
    private String friendsShareSubject;
    private String circleShareIcon;
    private String circleShareSubject;
    /**
     * albumParentId, albumChildId and postMasterId are independent ints. Nothing here checks that
     * the child id belongs to the parent id.
     */
    private int albumParentId;
    private int albumChildId;
    private int postMasterId;
    private String createTime;
    private String modifyTime;
    /**
     * deleteFlag and the two post counts are ints stored without any range check, so negative
     * values pass through.
     */
    private int deleteFlag;
    private int postSlaveCount;
    private int postReplyCount;
    private String liveProvider;
    private String liveWebcastid;
    private String playWebcastid;
    /**
     * liveStatus and registeredFlag are strings rather than ints, so code reading them has to
     * compare string values, not numbers.
     */
    private String liveStatus;
    private String registeredFlag;
    private String lessonName;
    private String imgUrl;
    private String lessonDate;
    /**
     * albumContent stays null until its setter runs.
     */
    private List<String> albumContent;
    private String diff;
    private int userCount;
    private String lessonRemaek;

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassSubject(String classSubject) {
        this.classSubject = classSubject;
    }

    public void setClassOperator(String classOperator) {
        this.classOperator = classOperator;
    }

    public void setClassOperatorDetail(String classOperatorDetail) {
        this.classOperatorDetail = classOperatorDetail;
    }

    public void setClassVideo(String classVideo) {
        this.classVideo = classVideo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setFriendsShareIcon(String friendsShareIcon) {
        this.friendsShareIcon = friendsShareIcon;
    }

    public void setFriendsShareSubject(String friendsShareSubject) {
        this.friendsShareSubject = friendsShareSubject;
    }

    public void setCircleShareIcon(String circleShareIcon) {
        this.circleShareIcon = circleShareIcon;
    }

    public void setCircleShareSubject(String circleShareSubject) {
        this.circleShareSubject = circleShareSubject;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setPostSlaveCount(int postSlaveCount) {
        this.postSlaveCount = postSlaveCount;
    }

    public void setPostReplyCount(int postReplyCount) {
        this.postReplyCount = postReplyCount;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public void setLiveWebcastid(String liveWebcastid) {
        this.liveWebcastid = liveWebcastid;
    }

    public void setPlayWebcastid(String playWebcastid) {
        this.playWebcastid = playWebcastid;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setRegisteredFlag(String registeredFlag) {
        this.registeredFlag = registeredFlag;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLessonDate(String lessonDate) {
        this.lessonDate = lessonDate;
    }

    /**
     * The given list is kept by reference, not copied, so later changes to the caller's list are
     * visible through this entity.
     */
    public void setAlbumContent(List<String> albumContent) {
        this.albumContent = albumContent;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setLessonRemaek(String lessonRemaek) {
        this.lessonRemaek = lessonRemaek;
    }
}

/*
 * Holds the state of one course media download as a Serializable bean with a getter and setter per
 * field; the constructors leave fields unset, set only the id, or fill every field positionally.
 * Several getters substitute defaults for unset fields: boxed numbers read as 0, boxed flags as
 * false, the two path fields as an empty string, and courseId and isTraining as "0" when null or
 * empty. The other String getters, such as getDownLoadUrl or getToken, return null when unset, so
 * callers must still check those.
 */
package com.zenvetia.core.greendao.dao;

import android.text.TextUtils;

import java.io.Serializable;

public class VodDownLoadMyEntity implements Serializable{
    /**
     * id is a boxed Long so a record can carry null until an id is assigned; the one-argument
     * constructor sets only this field.
     */
    private Long id;
    private String downLoadId;
    private String downLoadUrl;
    private String UUID;
    /**
     * nStatus and nStopStatus are boxed, but their getters report 0 while unset, so null and an
     * explicit 0 cannot be told apart through the getters.
     */
    private Integer nStatus;
    /**
     * nLength and nPercent are primitives, so a new instance already holds 0 for both without any
     * getter fallback.
     */
    private long nLength;
    private int nPercent;
    private Integer nReserved1;
    private Integer nReserved2;
    private String sReserved3;
    private String sReserved4;
    private String sAddTime;
    private String vodSubject;
    private Integer nStopStatus;
    private Long siteId;
    private Long userId;
    private String connectSvr;
    private String nickName;
    private String coursePackageName;
    private String localPath;
    private String token;
    private String liveProvider;
    private String courseId;
    private Boolean isOpen;
    private String totalNumber;
    private Integer totalTime;
    private String isCourseNum;
    private String isTraining;

    private String videoLDownloadLink;       //听课视频下载地址
    private String signalDownloadlink;           //听课音频下载地址
    /**
     * A null value here reads as false through getWhetherVideoDownload, so an unset record is
     * treated the same as an explicit false.
     */
    private Boolean whetherVideoDownload;    //是视频还是音频下载
    private String signalFilePath;      //音频下载路径
    private Long videoSizes;           //视频大小
    private Boolean isMakeUp;  //是否是课后练习
    private String teacherName;
    private String readTime;      //阅读数
    private String courseTime;

    /**
     * The serialVersionUID is fixed, so Java serialization accepts streams written by any form of
     * this class that has the same value; fields added since are restored at their Java defaults
     * and fields no longer present are ignored.
     */
    private static final long serialVersionUID = 1L;

    public String getConnectSvr() {
        return connectSvr;
    }

    public String getCourseId() {
        // TextUtils.isEmpty covers both null and "", so an unset or blank courseId reads as "0";
        // for example, after setCourseId("") this returns "0", while after setCourseId("12") it
        // returns "12".
        if(TextUtils.isEmpty(courseId)){
            return "0";
        }
        return courseId;
    }

    public String getCoursePackageName() {
        return coursePackageName;
    }



    public String getCourseTime() {
        return courseTime;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public Long getId() {
        return id;
    }

    public String getIsCourseNum() {
        return isCourseNum;
    }

    public Boolean getIsMakeUp() {
        // Null maps to false, so callers can use the result directly in a boolean expression
        // without an unboxing NullPointerException.
        return isMakeUp == null ? false : isMakeUp;
    }

    public Boolean getIsOpen() {
        return isOpen == null ? false : isOpen;
    }

    public String getIsTraining() {
        // Same rule as getCourseId: null or "" reads as "0", and any other text is returned
        // unchanged.
        if(TextUtils.isEmpty(isTraining)){
            return "0";
        }
        return isTraining;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public String getLocalPath() {
        // Null becomes an empty string, so callers can build or compare paths without a null
        // check; an empty result means no path was set.
        return localPath == null ? "" : localPath;
    }

    public long getNLength() {
        return nLength;
    }

    public int getNPercent() {
        return nPercent;
    }

    public Integer getNReserved1() {
        // Both reserved integers read as 0 when never set.
        return nReserved1 == null ? 0 : nReserved1;
    }

    public Integer getNReserved2() {
        return nReserved2 == null ? 0 : nReserved2;
    }

    public Integer getNStatus() {
        return nStatus == null ? 0 : nStatus;
    }

    public Integer getNStopStatus() {
        return nStopStatus == null ? 0 : nStopStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getSAddTime() {
        return sAddTime;
    }

    public String getSReserved3() {
        return sReserved3;
    }

    public String getSReserved4() {
        return sReserved4;
    }

    public String getSignalDownloadlink() {
        return signalDownloadlink;
    }

    public String getSignalFilePath() {
        // Like getLocalPath, an unset audio path reads as an empty string rather than null.
        return signalFilePath == null ? "" : signalFilePath;
    }

    public Long getSiteId() {
        // The conditional promotes the int 0 and the Long to long and then boxes the result, so an
        // unset siteId yields 0L, never null; getUserId and getVideoSizes work the same way.
        return siteId == null ? 0 : siteId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getToken() {
        return token;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public Integer getTotalTime() {
        // An unset totalTime reads as 0, so callers can do arithmetic on it without a null check.
        return totalTime == null ? 0 : totalTime;
    }

    public String getUUID() {
        return UUID;
    }

    public Long getUserId() {
        return userId == null ? 0 : userId;
    }

    public String getVideoLDownloadLink() {
        return videoLDownloadLink;
    }

    public Long getVideoSizes() {
        return videoSizes == null ? 0 : videoSizes;
    }

    public String getVodSubject() {
        return vodSubject;
    }

    public Boolean getWhetherVideoDownload() {
        return whetherVideoDownload == null ? false : whetherVideoDownload;
    }


    /**
     * Setters store values exactly as given with no checks; null is accepted and is later mapped
     * by those getters that have defaults.
     */
    public void setConnectSvr(String connectSvr) {
        this.connectSvr = connectSvr;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCoursePackageName(String coursePackageName) {
        this.coursePackageName = coursePackageName;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setDownLoadId(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsCourseNum(String isCourseNum) {
        this.isCourseNum = isCourseNum;
    }

    public void setIsMakeUp(Boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNLength(long nLength) {
        this.nLength = nLength;
    }

    public void setNPercent(int nPercent) {
        this.nPercent = nPercent;
    }

    public void setNReserved1(Integer nReserved1) {
        this.nReserved1 = nReserved1;
    }

    public void setNReserved2(Integer nReserved2) {
        this.nReserved2 = nReserved2;
    }

    public void setNStatus(Integer nStatus) {
        this.nStatus = nStatus;
    }

    public void setNStopStatus(Integer nStopStatus) {
        this.nStopStatus = nStopStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setSAddTime(String sAddTime) {
        this.sAddTime = sAddTime;
    }

    public void setSReserved3(String sReserved3) {
        this.sReserved3 = sReserved3;
    }

    public void setSReserved4(String sReserved4) {
        this.sReserved4 = sReserved4;
    }

    public void setSignalDownloadlink(String signalDownloadlink) {
        this.signalDownloadlink = signalDownloadlink;
    }

    public void setSignalFilePath(String signalFilePath) {
        this.signalFilePath = signalFilePath;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVideoLDownloadLink(String videoLDownloadLink) {
        this.videoLDownloadLink = videoLDownloadLink;
    }

    public void setVideoSizes(Long videoSizes) {
        this.videoSizes = videoSizes;
    }

    public void setVodSubject(String vodSubject) {
        this.vodSubject = vodSubject;
    }

    public void setWhetherVideoDownload(Boolean whetherVideoDownload) {
        this.whetherVideoDownload = whetherVideoDownload;
    }

    /**
     * Leaves every field unset; the getter fallbacks cover the boxed numbers, the flags and the
     * paths, but the other Strings stay null.
     */
    public VodDownLoadMyEntity() {
    }


    public VodDownLoadMyEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order exactly. Callers passing values positionally
     * must keep that order, because many neighbouring parameters share the type String and a swap
     * would still compile.
     */
    public VodDownLoadMyEntity(Long id, String downLoadId, String downLoadUrl,
            String UUID, Integer nStatus, long nLength, int nPercent,
            Integer nReserved1, Integer nReserved2, String sReserved3,
            String sReserved4, String sAddTime, String vodSubject,
            Integer nStopStatus, Long siteId, Long userId, String connectSvr,
            String nickName, String coursePackageName, String localPath,
            String token, String liveProvider, String courseId,
            Boolean isOpen, String totalNumber, Integer totalTime,
            String isCourseNum, String isTraining, String videoLDownloadLink,
            String signalDownloadlink, Boolean whetherVideoDownload,
            String signalFilePath, Long videoSizes, Boolean isMakeUp,
            String teacherName, String readTime, String courseTime) {
        this.id = id;
        this.downLoadId = downLoadId;
        this.downLoadUrl = downLoadUrl;
        this.UUID = UUID;
        this.nStatus = nStatus;
        this.nLength = nLength;
        this.nPercent = nPercent;
        this.nReserved1 = nReserved1;
        this.nReserved2 = nReserved2;
        this.sReserved3 = sReserved3;
        this.sReserved4 = sReserved4;
        this.sAddTime = sAddTime;
        this.vodSubject = vodSubject;
        this.nStopStatus = nStopStatus;
        this.siteId = siteId;
        this.userId = userId;
        this.connectSvr = connectSvr;
        this.nickName = nickName;
        this.coursePackageName = coursePackageName;
        this.localPath = localPath;
        this.token = token;
        this.liveProvider = liveProvider;
        this.courseId = courseId;
        this.isOpen = isOpen;
        this.totalNumber = totalNumber;
        this.totalTime = totalTime;
        this.isCourseNum = isCourseNum;
        this.isTraining = isTraining;
        this.videoLDownloadLink = videoLDownloadLink;
        this.signalDownloadlink = signalDownloadlink;
        this.whetherVideoDownload = whetherVideoDownload;
        this.signalFilePath = signalFilePath;
        this.videoSizes = videoSizes;
        this.isMakeUp = isMakeUp;
        this.teacherName = teacherName;
        this.readTime = readTime;
        this.courseTime = courseTime;
    }
}

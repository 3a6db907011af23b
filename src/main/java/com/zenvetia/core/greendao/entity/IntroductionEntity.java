/*
 * Holds the introduction data for one on-demand lesson. The static parser builds it from a JSON
 * object, and callers then read it through plain getters. The parser fills each field from the key
 * of the same name, except that the key "id" lands in courseId. Numeric fields fall back to 0 and
 * text fields to empty text when a key is absent. Setters only store values, so any field can be
 * overwritten after parsing, and the class can be written out with Java serialization.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Description : 视频点播简介界面——接口返回实体类
 */

public class IntroductionEntity implements Serializable {

    /**
     * "applyStatus": 0,
     "id": 0,
     "lessonDetailType": 0,
     "lessonDetailUrl": "",
     "lessonHarvest": "介绍",
     "lessonRemark": "课程备注",
     "teacherName": "讲师",
     "teacherImgUrl": "",	讲师头像
     "lessonSeries": "Band 10 旗舰直播",	课程系列
     "lessonSource": "老师从英语的发展逻辑入手，系统讲解英语语法的重、难点，帮助学生'洞悉语法内在逻辑，巩固夯实语法根基'，让备考更游刃有余，应考更坦然自信」",
     "teacherRemark": "讲师简介",
     "beginTime": "2016-10-25 10:10:00",
     "endTime": "2016-10-25 10:10:00",
     "lessonName": "命题真题解析",课程名称
     "lessonStatus": 0,
     "liveProvider": "proprietary"	省直播平台
     */

    private int courseId;//课程Id
    private String lessonDetailUrl;//简介详情链接
    private String teacherName;//讲师名称
    private String lessonName;//课程名称
    private String lessonSeries;//课程系列
    private String lessonHarvest;//课程收货
    private String lessonSource;//课程来源
    private String teacherRemark;//讲师简介
    private String beginTime;//课程开始时间
    private String endTime;//课程结束时间
    private String liveProvider;//直播平台
    private int lessonStatus;//课程是否结束
    private int applyStatus;//申请回放状态
    private String liveWebcastid;
    private String playWebcastid;
    private int lessonDetailType;
    private String teacherImgUrl;
    private String lessonRemark;

    /**
     * Reads one JSON object into a new entity and never returns null. Every field is fetched with
     * an opt call, so a missing or wrongly typed key yields its default instead of throwing. For
     * example, {"id": 42, "lessonName": "X", "lessonStatus": "7"} gives courseId 42, lessonName X
     * and lessonStatus 7, because optInt converts numeric text. Every other int is 0 and every
     * other string is empty.
     */
    public static IntroductionEntity paremForJsonObject(JSONObject jsonObject) {
        IntroductionEntity entity = new IntroductionEntity();
        // A null object yields a bare instance whose ints are 0 and whose strings are null rather
        // than empty, so code reading text fields must handle both null and empty depending on the
        // input.
        if (jsonObject == null) {
            return entity;
        }
        entity.setApplyStatus(jsonObject.optInt("applyStatus", 0));
        // The response key is "id", not "courseId". If either side is renamed, optInt quietly
        // returns 0 and no error is raised.
        entity.setCourseId(jsonObject.optInt("id", 0));
        entity.setLessonDetailType(jsonObject.optInt("lessonDetailType", 0));
        entity.setLessonDetailUrl(jsonObject.optString("lessonDetailUrl", ""));
        entity.setLessonHarvest(jsonObject.optString("lessonHarvest", ""));
        entity.setLessonRemark(jsonObject.optString("lessonRemark", ""));
        entity.setTeacherName(jsonObject.optString("teacherName", ""));
        entity.setTeacherImgUrl(jsonObject.optString("teacherImgUrl", ""));
        entity.setLessonSeries(jsonObject.optString("lessonSeries", ""));
        entity.setLessonHarvest(jsonObject.optString("lessonHarvest", ""));
        entity.setLessonSource(jsonObject.optString("lessonSource", ""));
        entity.setTeacherRemark(jsonObject.optString("teacherRemark", ""));
        // Begin and end times stay as the text the server sends, in the date-and-time style of the
        // sample above. Nothing here parses or validates them.
        entity.setBeginTime(jsonObject.optString("beginTime", ""));
        entity.setEndTime(jsonObject.optString("endTime", ""));
        entity.setLessonName(jsonObject.optString("lessonName", ""));
        // Status values stay raw ints with no range check, so any number in the payload passes
        // through unchanged.
        entity.setLessonStatus(jsonObject.optInt("lessonStatus", 0));
        entity.setLiveProvider(jsonObject.optString("liveProvider", ""));
        // These two keys use the one-argument optString, which in org.json also gives an empty
        // string for a missing key, the same as the explicit empty default used above.
        entity.setLiveWebcastid(jsonObject.optString("liveWebcastid"));
        entity.setPlayWebcastid(jsonObject.optString("playWebcastid"));
        return entity;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Returns the value read from the JSON key "id", or 0 if that key was absent.
     */
    public int getCourseId() {
        return courseId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getLessonDetailType() {
        return lessonDetailType;
    }

    public String getLessonDetailUrl() {
        return lessonDetailUrl;
    }

    public String getLessonHarvest() {
        return lessonHarvest;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getLessonRemark() {
        return lessonRemark;
    }

    public String getLessonSeries() {
        return lessonSeries;
    }

    public String getLessonSource() {
        return lessonSource;
    }

    public int getLessonStatus() {
        return lessonStatus;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public String getLiveWebcastid() {
        return liveWebcastid;
    }

    public String getPlayWebcastid() {
        return playWebcastid;
    }

    public String getTeacherImgUrl() {
        return teacherImgUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherRemark() {
        return teacherRemark;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLessonDetailType(int lessonDetailType) {
        this.lessonDetailType = lessonDetailType;
    }

    public void setLessonDetailUrl(String lessonDetailUrl) {
        this.lessonDetailUrl = lessonDetailUrl;
    }

    public void setLessonHarvest(String lessonHarvest) {
        this.lessonHarvest = lessonHarvest;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonRemark(String lessonRemark) {
        this.lessonRemark = lessonRemark;
    }

    public void setLessonSeries(String lessonSeries) {
        this.lessonSeries = lessonSeries;
    }

    public void setLessonSource(String lessonSource) {
        this.lessonSource = lessonSource;
    }

    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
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

    public void setTeacherImgUrl(String teacherImgUrl) {
        this.teacherImgUrl = teacherImgUrl;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

}

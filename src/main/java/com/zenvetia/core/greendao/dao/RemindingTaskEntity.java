/*
 * Holds one reminder task for a course. Each field is stored exactly as its setter receives it.
 * The task is described by course and module ids, teacher and production names, live-stream
 * details, a class date and time, and attachments. The class has only setters and does no
 * validation or derivation, so every value is exactly what the caller last passed in.
 */
package com.zenvetia.core.greendao.dao;

import java.util.List;

/** A study task to be reminded of, parsed by RemindingTaskEntityUtil. */
public class RemindingTaskEntity {
    /**
     * taskFinished and isTraining are plain ints with no range check. An entity whose setters were
     * never called reads 0 for both.
     */
    private int taskFinished;
    private String quizzesGroupId;
    private String liveProvider;
    private String attendClassTime;
    private int moduleId;
    private String courseOnShowId;
    private String courseTeacherName;
    private String taskType;
    private int courseLiveStatus;
    private int courseId;
    /**
     * The start and end times are held as long values, while the class date and time further down
     * are separate strings. Nothing here derives one form from the other, so the two can disagree
     * if a caller fills them differently.
     */
    private long courseStartTime;
    private long courseEndTime;
    private String playWebcastId;
    private String productionName;
    private String attendClassDate;
    private int isTraining;
    private String courseName;
    /**
     * A field that was never set stays null, unlike the int fields, which read 0.
     */
    private List<AttachmentEntity> attachments;

    public void setTaskFinished(int taskFinished) {
        this.taskFinished = taskFinished;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setCourseLiveStatus(int courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseStartTime(long courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public void setCourseEndTime(long courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * The list passed in is kept by reference rather than copied. Later changes the caller makes
     * to that list therefore show through this entity.
     */
    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }
}

/*
 * Holds one schedule lesson's fields, filled one by one through setters. Getters exist only for
 * courseId, courseName, playWebcastId, liveProvider and attend, so those are the only values other
 * code can read. LiveRoomLauncher reads playWebcastId, courseName, courseId and attend to open the
 * live room. There a null courseId becomes 0 and only an attend of exactly true counts as
 * attended.
 */
package com.zenvetia.core.greendao.dao;

import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.List;

/** A course lesson of the schedule, parsed by CourseEntityUtil and ScheduleCourseEntityUtil; the question bank's analysis opens a
 * knowledge point's live room with one. */
public class CourseEntity {
    /**
     * Integer rather than int, so a missing id stays null; callers must handle that, as
     * LiveRoomLauncher does with "?: 0".
     */
    private Integer courseId;
    private String attendClassDate;
    private int courseLiveStatus;
    private String attendClassTime;
    /**
     * The start and end times are kept twice: as longs in courseStartTime and courseEndTime, and
     * as strings in startTime and endTime. Each setter stores what it is given, and nothing here
     * converts between the two forms.
     */
    private long courseEndTime;
    private String productionName;
    private String courseName;
    private String courseOnShowId;
    private long courseStartTime;
    private String courseTeacherName;
    private String liveProvider;
    private String playWebcastId;
    private int isTraining;
    private String quizzesGroupId;
    private boolean quizzesFinished;
    /**
     * There are two attend fields with separate setters. isAttend is a primitive boolean with no
     * getter. attend is a nullable Boolean with a getter, so only attend is readable and reaches
     * the live room.
     */
    private boolean isAttend;
    private Boolean attend;
    private String audioURL;
    /**
     * Holds whatever list the parser passes, including null when it passes none.
     */
    private List<AttachmentEntity> attachments;
    private String homeWorkId;
    /**
     * The make-up fields (pdfUrlForMakeUp, playWebcastIdForMakeUp, liveProviderMakeUp,
     * pdfReadTimeForMakeUp) sit beside the regular lesson fields. Each has its own setter, and
     * none is derived from the others.
     */
    private CoursewareMakeUpEntity pdfUrlForMakeUp;
    private String playWebcastIdForMakeUp;
    private String preparePostUrl;
    private String teacherAvatar;
    private String type;
    private int ordDetailId;
    private int mockExamId;
    private String mockExamName;
    private String startTime;
    private String endTime;
    private int exerciseExamId;
    private int exercisePaperId;
    private String statusCode;
    /**
     * recordId and exerciseRecordId are separate ints with separate setters; both stay 0 until
     * set.
     */
    private int recordId;
    private int exerciseRecordId;
    /**
     * score is a String, so its format is whatever the parser supplies.
     */
    private String score;
    private int waitDays;
    private String examUrl;
    private String showDetailUrl;
    private long leftTime;
    private int teacherId;
    /**
     * Primitive booleans such as isWorkFinished and quizzesFinished read false until set.
     */
    private boolean isWorkFinished;
    private String paperIdSource;
    private int replayState;
    private String liveProviderMakeUp;
    /**
     * hasAttachment and isExpired are int flags that read 0 until set and keep any number passed
     * to them.
     */
    private int hasAttachment;
    private String pdfReadTimeForMakeUp;
    private int isExpired;
    private String expiredLessonName;

    /**
     * Returns null when no id was set.
     */
    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    /**
     * Null means attend was never set. LiveRoomLauncher compares it with "== true", so null is
     * read as not attended.
     */
    public Boolean getAttend() {
        return attend;
    }

    public void setAttend(Boolean attend) {
        this.attend = attend;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public void setCourseLiveStatus(int courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    public void setCourseEndTime(long courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public void setCourseStartTime(long courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public void setQuizzesFinished(boolean quizzesFinished) {
        this.quizzesFinished = quizzesFinished;
    }

    /**
     * Writes the primitive isAttend field, not attend, so getAttend does not see this value.
     */
    public void setIsAttend(boolean isAttend) {
        this.isAttend = isAttend;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this entity.
     */
    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    /**
     * Stores the CoursewareMakeUpEntity reference as passed, null included.
     */
    public void setPdfUrlForMakeUp(CoursewareMakeUpEntity pdfUrlForMakeUp) {
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
    }

    public void setPlayWebcastIdForMakeUp(String playWebcastIdForMakeUp) {
        this.playWebcastIdForMakeUp = playWebcastIdForMakeUp;
    }

    public void setPreparePostUrl(String preparePostUrl) {
        this.preparePostUrl = preparePostUrl;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public void setMockExamId(int mockExamId) {
        this.mockExamId = mockExamId;
    }

    public void setMockExamName(String mockExamName) {
        this.mockExamName = mockExamName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExerciseExamId(int exerciseExamId) {
        this.exerciseExamId = exerciseExamId;
    }

    public void setExercisePaperId(int exercisePaperId) {
        this.exercisePaperId = exercisePaperId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setExerciseRecordId(int exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWaitDays(int waitDays) {
        this.waitDays = waitDays;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public void setShowDetailUrl(String showDetailUrl) {
        this.showDetailUrl = showDetailUrl;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setIsWorkFinished(boolean isWorkFinished) {
        this.isWorkFinished = isWorkFinished;
    }

    public void setPaperIdSource(String paperIdSource) {
        this.paperIdSource = paperIdSource;
    }

    public void setReplayState(int replayState) {
        this.replayState = replayState;
    }

    public void setLiveProviderMakeUp(String liveProviderMakeUp) {
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setPdfReadTimeForMakeUp(String pdfReadTimeForMakeUp) {
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public void setExpiredLessonName(String expiredLessonName) {
        this.expiredLessonName = expiredLessonName;
    }
}

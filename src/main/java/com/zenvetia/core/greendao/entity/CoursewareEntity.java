/*
 * Holds the descriptive and local-file details of one courseware item and lets Android carry it
 * between components as a Parcel. An instance is filled through setters after the empty
 * constructor, or rebuilt field by field by the Parcel constructor that CREATOR calls.
 * writeToParcel and that constructor must handle the same twenty fields in the same order and with
 * the same types, because a Parcel stores no field names. Only getCourseId and getBundleName
 * replace missing values with defaults; every other getter returns the raw field.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CoursewareEntity implements Parcelable {


    /**
     * 回放id
     */
    private String playWebcastId;
    /**
     * 课程名称
     */
    private String courseName;
    /**
     * 直播厂家provider
     */
    private String liveProvider;
    /**
     * 课程ID
     */
    private String CourseId;
    /**
     * 直播包ID
     */
    private String packageName;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件存储路径
     */
    private String filePath;
    /**
     * 直播包ID
     */
    private int bundleId;

    /**
     * 课件包中文名称
     */
    private String bundleName;

    private String teacherUnitId;

    private String quizzesGroupId;

    private int isTraining;

    private String courseOnShowId;

    /**
     * Sent through the Parcel as a single byte, like isMakeUp below.
     */
    private boolean ischeckout;    //判断未观看是否有更新
    private boolean isMakeUp;

    private String courseTime;

    /**
     * 类型
     */
    private String type;

    private int Nstatus;

    /**
     * 文件大小
     */
    private String fileSize;

    /**
     * 回放状态
     */
    private int replayState;

    /**
     * Leaves every String null, every int 0 and both booleans false until the setters run.
     */
    public CoursewareEntity() {
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either yields "0". For example, after
     * setCourseId("") this returns "0". The Parcel still carries the raw field, so a null id stays
     * null after a round trip and this getter again reports "0".
     */
    public String getCourseId() {
        if(TextUtils.isEmpty(CourseId)){
            return "0";
        }
        return CourseId;
    }

    public String getCourseName() {
        return courseName;
    }


    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getBundleId() {
        return bundleId;
    }

    public String getBundleName() {
        // Only null is replaced by ""; an empty or blank name is returned unchanged.
        return bundleName == null ? "" : bundleName;
    }

    public String getTeacherUnitId() {
        return teacherUnitId;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }


    public int getIsTraining() {
        return isTraining;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean ischeckout() {
        return ischeckout;
    }

    public boolean isMakeUp() {
        return isMakeUp;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getType() {
        return type;
    }

    public int getNstatus() {
        return Nstatus;
    }

    public void setBundleId(int bundleId) {
        this.bundleId = bundleId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public void setTeacherUnitId(String teacherUnitId) {
        this.teacherUnitId = teacherUnitId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIscheckout(boolean ischeckout) {
        this.ischeckout = ischeckout;
    }

    public void setMakeUp(boolean makeUp) {
        isMakeUp = makeUp;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNstatus(int nstatus) {
        Nstatus = nstatus;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getReplayState() {
        return replayState;
    }

    public void setReplayState(int replayState) {
        this.replayState = replayState;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the read order in the Parcel constructor. A new field must be
        // written and read at the same position, or every later read takes the wrong bytes.
        dest.writeString(this.playWebcastId);
        dest.writeString(this.courseName);
        dest.writeString(this.liveProvider);
        dest.writeString(this.CourseId);
        dest.writeString(this.packageName);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeInt(this.bundleId);
        dest.writeString(this.bundleName);
        dest.writeString(this.teacherUnitId);
        dest.writeString(this.quizzesGroupId);
        dest.writeInt(this.isTraining);
        dest.writeString(this.courseOnShowId);
        // Each boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.ischeckout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMakeUp ? (byte) 1 : (byte) 0);
        dest.writeString(this.courseTime);
        dest.writeString(this.type);
        dest.writeInt(this.Nstatus);
        dest.writeString(this.fileSize);
        dest.writeInt(this.replayState);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Strings may come back null,
     * because writeString accepts null.
     */
    protected CoursewareEntity(Parcel in) {
        this.playWebcastId = in.readString();
        this.courseName = in.readString();
        this.liveProvider = in.readString();
        this.CourseId = in.readString();
        this.packageName = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.bundleId = in.readInt();
        this.bundleName = in.readString();
        this.teacherUnitId = in.readString();
        this.quizzesGroupId = in.readString();
        this.isTraining = in.readInt();
        this.courseOnShowId = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true maps back to true.
        this.ischeckout = in.readByte() != 0;
        this.isMakeUp = in.readByte() != 0;
        this.courseTime = in.readString();
        this.type = in.readString();
        this.Nstatus = in.readInt();
        this.fileSize = in.readString();
        this.replayState = in.readInt();
    }

    /**
     * Android's Parcelable mechanism finds this public static field to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<CoursewareEntity> CREATOR = new Creator<CoursewareEntity>() {
        @Override
        public CoursewareEntity createFromParcel(Parcel source) {
            return new CoursewareEntity(source);
        }

        @Override
        public CoursewareEntity[] newArray(int size) {
            return new CoursewareEntity[size];
        }
    };
}

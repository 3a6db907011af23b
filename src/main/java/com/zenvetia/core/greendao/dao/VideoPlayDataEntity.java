/*
 * Records how far a course video was played and for how long, keyed by a course id held as a
 * string.
 */
package com.zenvetia.core.greendao.dao;

/** Play position of a watched video course. */
public class VideoPlayDataEntity {
    /**
     * id is a boxed Long, so it can stay null until assigned. playPosition and watchTime are
     * primitives, so they read 0 until set.
     */
    private Long id;
    private String courseId;
    private long playPosition;
    private long watchTime;

    public VideoPlayDataEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getPlayPosition() {
        return this.playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public long getWatchTime() {
        return this.watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }
}

/*
 * Holds one subject's progress for a term, made up of lesson, homework and mock-exam counters,
 * dates kept as strings, the subject and order ids, and the term number. The class is
 * Java-serializable under a fixed serialVersionUID. Setters store values exactly as given,
 * including null. Most getters turn a null into 0 so callers can do arithmetic on the result. id,
 * the two lesson totals, the dates and subjectName are returned raw and may still be null.
 */
package com.zenvetia.core.greendao.dao;

import java.io.Serializable;

/**
 * 课程表subjectlist
 */
public class CourseSubjectEntity implements Serializable {

    /**
     * Fixed at 1L; Java serialization compares this value when reading, so changing it makes
     * earlier serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 当前一共学了多少节课
     */
    private Integer attendLessonCount;
    /**
     * 当前一共完成了多少作业
     */
    private Integer completedWorkCount;
    /**
     * 参考了多少次模考
     */
    private Integer participateMockExamCount;
    /**
     * 一共开始了多少节课
     */
    private Integer totalLessonCountOfStarted;
    /**
     * 老师一共安排了多少节课
     */
    private Integer totalLessonCountOfAll;
    /**
     * 当前学期 模考一共几次
     */
    private Integer totalMockExamCount;
    /**
     * 当前学期 作业一共几次
     */
    private Integer totalWorkCount;

    private Long subjectId;

    /**
     * Kept as a raw string; nothing here parses or checks its format, and the same holds for
     * endDate.
     */
    private String beginDate;

    private String endDate;
    /**
     * 科目名叫什么
     */
    private String subjectName;
    /**
     * 订单id
     */
    private Long orderDetailId;
    /**
     * 第几学期
     */
    private Integer termNum;

    /**
     * All fields start null; the defaulting getters will still report 0 for the counters.
     */
    public CourseSubjectEntity() {
    }

    public CourseSubjectEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns every argument unchanged, so any of them may be null.
     */
    public CourseSubjectEntity(Long id, Integer attendLessonCount,
            Integer completedWorkCount, Integer participateMockExamCount,
            Integer totalLessonCountOfStarted, Integer totalLessonCountOfAll,
            Integer totalMockExamCount, Integer totalWorkCount, Long subjectId,
            String beginDate, String endDate, String subjectName,
            Long orderDetailId, Integer termNum) {
        this.id = id;
        this.attendLessonCount = attendLessonCount;
        this.completedWorkCount = completedWorkCount;
        this.participateMockExamCount = participateMockExamCount;
        this.totalLessonCountOfStarted = totalLessonCountOfStarted;
        this.totalLessonCountOfAll = totalLessonCountOfAll;
        this.totalMockExamCount = totalMockExamCount;
        this.totalWorkCount = totalWorkCount;
        this.subjectId = subjectId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.subjectName = subjectName;
        this.orderDetailId = orderDetailId;
        this.termNum = termNum;
    }

    /**
     * Null is read as 0: a subject whose count was never set reports 0 lessons attended instead of
     * null.
     */
    public Integer getAttendLessonCount() {
        return attendLessonCount == null ? 0 : attendLessonCount;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    public Integer getCompletedWorkCount() {
        return completedWorkCount == null ? 0 : completedWorkCount;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Long getId() {
        return this.id;
    }

    public Long getOrderDetailId() {
        // The int literal 0 is widened to long and boxed, so a missing order id comes back as 0L,
        // never null.
        return orderDetailId == null ? 0 : orderDetailId;
    }

    public Integer getParticipateMockExamCount() {
        return participateMockExamCount == null ? 0 : participateMockExamCount;
    }

    public Long getSubjectId() {
        // Same defaulting as getOrderDetailId: a null subjectId is returned as 0L.
        return subjectId == null ? 0 : subjectId;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    /**
     * An unset term is reported as term 0.
     */
    public Integer getTermNum() {
        return termNum == null ? 0 : termNum;
    }

    /**
     * No null default here, unlike most counters; a caller that unboxes this must check for null
     * first.
     */
    public Integer getTotalLessonCountOfAll() {
        return this.totalLessonCountOfAll;
    }

    /**
     * Also returned raw and possibly null, like getTotalLessonCountOfAll.
     */
    public Integer getTotalLessonCountOfStarted() {
        return this.totalLessonCountOfStarted;
    }

    public Integer getTotalMockExamCount() {
        return totalMockExamCount == null ? 0 : totalMockExamCount;
    }

    public Integer getTotalWorkCount() {
        return totalWorkCount == null ? 0 : totalWorkCount;
    }

    /**
     * Setters accept null; a cleared counter is stored as null but read back as 0 through its
     * defaulting getter.
     */
    public void setAttendLessonCount(Integer attendLessonCount) {
        this.attendLessonCount = attendLessonCount;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCompletedWorkCount(Integer completedWorkCount) {
        this.completedWorkCount = completedWorkCount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setParticipateMockExamCount(Integer participateMockExamCount) {
        this.participateMockExamCount = participateMockExamCount;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTermNum(Integer termNum) {
        this.termNum = termNum;
    }

    public void setTotalLessonCountOfAll(Integer totalLessonCountOfAll) {
        this.totalLessonCountOfAll = totalLessonCountOfAll;
    }

    public void setTotalLessonCountOfStarted(Integer totalLessonCountOfStarted) {
        this.totalLessonCountOfStarted = totalLessonCountOfStarted;
    }

    public void setTotalMockExamCount(Integer totalMockExamCount) {
        this.totalMockExamCount = totalMockExamCount;
    }

    public void setTotalWorkCount(Integer totalWorkCount) {
        this.totalWorkCount = totalWorkCount;
    }
}

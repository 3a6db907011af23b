/*
 * Holds a course package's mock-exam listing as a three-level serializable data structure: an
 * outer holder wraps one page object, and the page object carries paging counters plus a list of
 * per-exam records. Data moves only through setters and getters, and no method here computes,
 * validates or fetches anything. Both nested types are inner (non-static) classes, so each
 * instance is bound to an instance of its enclosing class. Serializing an inner object therefore
 * also writes that enclosing object through Java's hidden outer reference.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Its only state is the page object. mockExamList stays null until setMockExamList is called, so
 * code reading getMockExamList must handle null.
 */
public class CoursePackageDetailExamEntity implements Serializable {
    private CoursePackageDetailMockExamList mockExamList;


    public CoursePackageDetailMockExamList getMockExamList() {
        return mockExamList;
    }

    public void setMockExamList(CoursePackageDetailMockExamList mockExamList) {
        this.mockExamList = mockExamList;
    }

    /**
     * Creating one from outside needs an existing outer instance, as in outer.new
     * CoursePackageDetailMockExamList(). The int counters read as 0 and rows as null until they
     * are set.
     */
    public class CoursePackageDetailMockExamList implements Serializable {
        /**
         * 模考课程详情列表
         */
        private ArrayList<CoursePackageDetailExamInnerEntity> rows;
        /**
         * 总量
         */
        private int total;
        /**
         * 每页条数
         */
        private int pageSize;
        /**
         * 当前页
         */
        private int pageNo;

        /**
         * The accessor name differs from the field name rows, so bean-style property lookup sees
         * coursePackageDetailExamList while field-based access sees rows. The stored list itself
         * is returned, not a copy, so changes the caller makes to it show up here.
         */
        public ArrayList<CoursePackageDetailExamInnerEntity> getCoursePackageDetailExamList() {
            return rows;
        }

        /**
         * Stores the caller's list reference directly. Passing null leaves rows null, and toString
         * then prints null for it.
         */
        public void setCoursePackageDetailExamList(ArrayList<CoursePackageDetailExamInnerEntity> CoursePackageDetailExamList) {
            this.rows = CoursePackageDetailExamList;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns whatever was set and is not checked against the length of rows, so the two can
         * disagree.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            // For example, total=3, pageSize=10 and pageNo=1 with two records give the label
            // CoursePackageDetailExamEntity, then total=3, pageSize=10, pageNo=1, then the list
            // text. ArrayList builds that list text inside brackets from each record's own
            // toString.
            return "CoursePackageDetailExamEntity{" +
                    "total=" + total +
                    ", pageSize=" + pageSize +
                    ", pageNo=" + pageNo +
                    ", CoursePackageDetailExamList=" + rows +
                    '}';
        }

        /**
         * One record of the page. As an inner class of the page object, it can only be built
         * through a page instance, for example page.new CoursePackageDetailExamInnerEntity().
         * Unset numeric fields read as 0, score reads as 0.0, and unset strings read as null.
         */
        public class CoursePackageDetailExamInnerEntity implements Serializable {
            /**
             * 订单明细id
             */
            private int ordDetailId;
            /**
             * 科目id
             */
            private int subjectId;
            /**
             * 科目名称
             */
            private String subjectName;
            /**
             * 模考ID
             */
            private int mockExamId;
            /**
             * 模考名称
             */
            private String mockExamName;
            /**
             * 开始时间
             */
            private long startTime;
            /**
             * 结束时间
             */
            private long endTime;
            /**
             * 模考试卷id
             */
            private int exerciseExamId;
            /**
             * 试卷id
             */
            private int exercisePaperId;
            /**
             * 考试状态
             */
            private String statusCode;
            /**
             * 考试记录id
             */
            private int recordId;
            /**
             * 做题记录id
             */
            private int exerciseRecordId;
            /**
             * 成绩
             */
            private float score;
            /**
             * 待出分天数
             */
            private int waitDays;
            /**
             * 模考卷链接
             */
            private String examUrl;
            /**
             * 查看详情跳转地址
             */
            private String showDetailUrl;
            /**
             * 开始时间
             */
            private String startTimeStr;

            /**
             * 结束时间
             */
            private String endTimeStr;

            /**
             * The two time values are stored and returned as given, with no link kept between
             * them. Setting the long endTime does not update endTimeStr, and setting endTimeStr
             * does not update endTime.
             */
            public long getEndTime() {
                return endTime;
            }

            public String getEndTimeStr() {
                return endTimeStr;
            }

            public String getExamUrl() {
                return examUrl;
            }

            public int getExerciseExamId() {
                return exerciseExamId;
            }

            public int getExercisePaperId() {
                return exercisePaperId;
            }

            public int getExerciseRecordId() {
                return exerciseRecordId;
            }

            public int getMockExamId() {
                return mockExamId;
            }

            public String getMockExamName() {
                return mockExamName;
            }

            public int getOrdDetailId() {
                return ordDetailId;
            }

            public int getRecordId() {
                return recordId;
            }

            public float getScore() {
                return score;
            }

            public String getShowDetailUrl() {
                return showDetailUrl;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public int getWaitDays() {
                return waitDays;
            }

            /**
             * Takes an int that Java widens into the long field, so only values in int range can
             * be stored through this setter, even though getEndTime returns a long.
             */
            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setEndTimeStr(String endTimeStr) {
                this.endTimeStr = endTimeStr;
            }

            public void setExamUrl(String examUrl) {
                this.examUrl = examUrl;
            }

            public void setExerciseExamId(int exerciseExamId) {
                this.exerciseExamId = exerciseExamId;
            }

            public void setExercisePaperId(int exercisePaperId) {
                this.exercisePaperId = exercisePaperId;
            }

            public void setExerciseRecordId(int exerciseRecordId) {
                this.exerciseRecordId = exerciseRecordId;
            }

            public void setMockExamId(int mockExamId) {
                this.mockExamId = mockExamId;
            }

            public void setMockExamName(String mockExamName) {
                this.mockExamName = mockExamName;
            }

            public void setOrdDetailId(int ordDetailId) {
                this.ordDetailId = ordDetailId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public void setShowDetailUrl(String showDetailUrl) {
                this.showDetailUrl = showDetailUrl;
            }

            /**
             * Like setEndTime, it accepts an int that is widened to long, so only values in int
             * range can be stored. startTimeStr is a separate field and is not changed here.
             */
            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public void setStartTimeStr(String startTimeStr) {
                this.startTimeStr = startTimeStr;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setWaitDays(int waitDays) {
                this.waitDays = waitDays;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes, so a null name prints as 'null'.
                // Numbers print as they are, with score in float form, for example 85.5 or 0.0
                // when unset. Fields appear in declaration order up to showDetailUrl.
                return "CoursePackageDetailExamInnerEntity{" +
                        "ordDetailId=" + ordDetailId +
                        ", subjectId=" + subjectId +
                        ", subjectName='" + subjectName + '\'' +
                        ", mockExamId=" + mockExamId +
                        ", mockExamName='" + mockExamName + '\'' +
                        ", startTime=" + startTime +
                        ", endTime=" + endTime +
                        ", exerciseExamId=" + exerciseExamId +
                        ", exercisePaperId=" + exercisePaperId +
                        ", statusCode='" + statusCode + '\'' +
                        ", recordId=" + recordId +
                        ", exerciseRecordId=" + exerciseRecordId +
                        ", Score=" + score +
                        ", waitDays=" + waitDays +
                        ", examUrl='" + examUrl + '\'' +
                        ", showDetailUrl='" + showDetailUrl + '\'' +
                        '}';
            }

        }
    }
}

/*
 * A plain holder of one subject's question statistics: its name, totals and done counts for all
 * questions and for quick practice, and the wrong-answer and favourite counts. It has no parsing
 * or serialization of its own. Instances are filled either through the no-arg constructor and
 * setters or through the all-fields constructor, and toString lists every field for logging.
 */
package com.zenvetia.core.greendao.entity;

public class SubjectInfoEntity {

    private String subjectName;// 课程名
    private int totalNum; // 题目总数
    private int finishedNum; // 已做题数
    private int fastTotalNum; // 快速练习总数
    private int fastFinishedNum; // 快速练习已做数
    private int falseNum; //错题数
    private int favoriteNum; // 收藏数

    public SubjectInfoEntity() {
        super();
    }

    /**
     * Arguments follow field order: the name, then total and finished, then the quick-practice
     * total and finished, then the wrong and favourite counts. All except the name are ints, so
     * swapped arguments compile without complaint.
     */
    public SubjectInfoEntity(String subjectName, int totalNum, int finishedNum,
                             int fastTotalNum, int fastFinishedNum, int falseNum, int favoriteNum) {
        super();
        this.subjectName = subjectName;
        this.totalNum = totalNum;
        this.finishedNum = finishedNum;
        this.fastTotalNum = fastTotalNum;
        this.fastFinishedNum = fastFinishedNum;
        this.falseNum = falseNum;
        this.favoriteNum = favoriteNum;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public int getFastFinishedNum() {
        return fastFinishedNum;
    }

    public int getFastTotalNum() {
        return fastTotalNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public void setFastFinishedNum(int fastFinishedNum) {
        this.fastFinishedNum = fastFinishedNum;
    }

    public void setFastTotalNum(int fastTotalNum) {
        this.fastTotalNum = fastTotalNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public String toString() {
        // Prints the name in single quotes and the six counts as bare numbers.
        return "SubjectInfoEntity{" +
                "subjectName='" + subjectName + '\'' +
                ", totalNum=" + totalNum +
                ", finishedNum=" + finishedNum +
                ", fastTotalNum=" + fastTotalNum +
                ", fastFinishedNum=" + fastFinishedNum +
                ", falseNum=" + falseNum +
                ", favoriteNum=" + favoriteNum +
                '}';
    }
}

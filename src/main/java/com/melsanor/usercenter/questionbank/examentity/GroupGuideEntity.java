/*
 * Plain holder for mock-exam paper figures: total score, name, question count, number of users who
 * finished, and average score, all exposed through getters and setters.
 */
package com.melsanor.usercenter.questionbank.examentity;

import com.zenvetia.core.IKeepEntity;

/**
 * 模拟考试 entity
 *
 **/
public class GroupGuideEntity implements IKeepEntity {

    public double paperScore;
    public String paperName;
    /**
     * The two counts are held as strings, so callers must parse them before doing arithmetic.
     */
    public String totalQuestionCount;
    public String hasDoneUserCount;
    public double avgScore;

    public double getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(String totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public String getHasDoneUserCount() {
        return hasDoneUserCount;
    }

    public void setHasDoneUserCount(String hasDoneUserCount) {
        this.hasDoneUserCount = hasDoneUserCount;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }



}

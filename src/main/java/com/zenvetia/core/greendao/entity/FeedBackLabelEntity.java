/*
 * Holds one feedback choice: a score, the feedback text and the labels that go with it. It is
 * Serializable, so FeedBackLabelsEntity, the type of its list elements, must be Serializable too.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class FeedBackLabelEntity implements Serializable{

    /**
     * score : 1
     * feedback : 测试反馈1
     * labels : [{"id":1,"label":"测试标签一","rankEnd":10,"rankStart":1},{"id":2,"label":"测试标签二","rankEnd":10,"rankStart":1},{"id":3,"label":"测试标签三","rankEnd":10,"rankStart":1}]
     */

    private int score;
    private String feedback;
    /**
     * Stays null until setLabels is called; the getter does not replace null with an empty list.
     */
    private List<FeedBackLabelsEntity> labels;

    public int getScore() {
        return score;
    }

    public String getFeedback() {
        return feedback;
    }

    public List<FeedBackLabelsEntity> getLabels() {
        return labels;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setLabels(List<FeedBackLabelsEntity> labels) {
        this.labels = labels;
    }

    /**
     * Includes the labels through List.toString, so each element prints with its own toString.
     */
    @Override
    public String toString() {
        return "FeedBackLabelEntity{" +
                "score=" + score +
                ", feedback='" + feedback + '\'' +
                ", labels=" + labels +
                '}';
    }
}

/*
 * Holds one browsing-history record for a question set: the node the user picked, the paper and
 * question they reached, and progress counts for that node. It is a plain mutable holder with no
 * behaviour of its own. Values arrive either through the empty constructor plus setters or all at
 * once through the eight-argument constructor. Nothing here checks them, so completeNum is not
 * kept at or below totalNum and nodeIds may be null.
 */
package com.zenvetia.core.greendao.entity;

/**
 * @Description: 配合浏览经历，记录浏览的题目以及进度
 */
public class QuestionHistoryEntity {
    //用户选中节点id
    private int nodeId;
    //用户选中节点id集合(用于标识节点路径是做题中心 I、II、III或其他)
    private String nodeIds;
    //用户选中的节点名称(最底层的节点名称)
    private String nodeName;
    //进入当前题目集的用户试卷id
    private int userPaperId;
    //用户当前浏览到的题目id
    private int userQuestionId;
    //用户当前浏览到的题目序号
    private int questionId;
    //当前节点下的题目总数
    private int totalNum;
    //当前节点下已答题数量
    private int completeNum;

    /**
     * Leaves every int at 0 and nodeIds and nodeName null until the setters run, so a record read
     * before it is filled looks like progress 0 of 0.
     */
    public QuestionHistoryEntity() {

    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getNodeIds() {
        return nodeIds;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUserPaperId() {
        return userPaperId;
    }

    public int getUserQuestionId() {
        return userQuestionId;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeIds(String nodeIds) {
        this.nodeIds = nodeIds;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserPaperId(int userPaperId) {
        this.userPaperId = userPaperId;
    }

    public void setUserQuestionId(int userQuestionId) {
        this.userQuestionId = userQuestionId;
    }

    /**
     * Wraps nodeId in single quotes although it is an int, so nodeId 5 prints as nodeId='5'; the
     * other ints print bare, and null strings print as 'null'.
     */
    @Override
    public String toString() {
        return "QuestionHistoryEntity{" +
                "nodeId='" + nodeId + '\'' +
                ", nodeIds='" + nodeIds + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", userPaperId=" + userPaperId +
                ", userQuestionId=" + userQuestionId +
                ", questionId=" + questionId +
                ", totalNum=" + totalNum +
                ", completeNum=" + completeNum +
                '}';
    }

    /**
     * Arguments follow field declaration order, and the three ids sit next to each other, so
     * swapped nodeId, userPaperId or questionId values compile without any warning.
     */
    public QuestionHistoryEntity(int nodeId, String nodeIds, String nodeName, int userPaperId, int userQuestionId, int questionId, int totalNum, int completeNum) {
        this.nodeId = nodeId;
        this.nodeIds = nodeIds;
        this.nodeName = nodeName;
        this.userPaperId = userPaperId;
        this.userQuestionId = userQuestionId;
        this.questionId = questionId;
        this.totalNum = totalNum;
        this.completeNum = completeNum;
    }
}

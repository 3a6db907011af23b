/*
 * Holds one impression entry: a user id, a nickname and a VIP flag, the text content and its
 * creation time, the entry's own id, a hide flag, praise and comment counts, a score, a grade code
 * and name, a sensitive-word string and a praise flag. It implements Serializable so the whole
 * record can be written as one object, and every field is a plain int or String, so each one
 * serializes directly. The setters come first and the getters after; each one simply assigns or
 * reads a field with no checks.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

public class ImpressionByIdEntity implements Serializable {

    private int userId;
    private String userNickname;
    private int isVip;
    private int commentNumber;
    private String content;
    private String createTime;
    private int id;
    /**
     * isHide, isVip and hasPraisedImpres are ints, not booleans. Any value is accepted, and each
     * reads 0 until it is set.
     */
    private int isHide;
    private int praiseNumber;
    private int score;
    private int gradeCode;
    private String gradeName;
    /**
     * Kept as a single String; this class does not split it or check the content against it.
     */
    private String sensitiveWord;
    private int hasPraisedImpres;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    public void setHasPraisedImpres(int hasPraisedImpres) {
        this.hasPraisedImpres = hasPraisedImpres;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public int getScore() {
        return score;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public int getHasPraisedImpres() {
        return hasPraisedImpres;
    }
}

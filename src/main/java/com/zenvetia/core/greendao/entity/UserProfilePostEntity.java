/*
 * Holds one post as shown on a user profile: text, title, creation time, counts, a praise flag,
 * image links, rich text and mentioned users, plus the poster's id, sex, VIP flag and nickname.
 * The five-argument constructor copies the post fields from a MyDynamicEntity and takes the poster
 * fields as separate arguments. The empty constructor leaves everything at defaults for callers
 * that fill it through setters. Apart from that mapping the class is a plain final bean.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.span.at.AtUserEntity;

import java.util.List;

public final class UserProfilePostEntity {

    private int isPraise;
    private String createTime;
    private String albumParentName;
    private int replyCount;
    private int praiseCount;
    private String content;
    private String userNickname;
    private int postMasterId;
    private int postStyleType;
    private String postSubject;
    private int userId;
    /**
     * Stored as an int here, unlike the boolean isVip in User; the constructor passes its argument
     * through unchanged.
     */
    private int isVip;
    private int sex;
    private List<ImageLinkEntity> postLinkList;
    private String richText;
    /**
     * Neither constructor sets this field, so it stays 0 until setGradeCode is called.
     */
    private int gradeCode;
    private List<AtUserEntity> userInfoList;

    /**
     * Maps differently named source fields: relContent becomes content, relId becomes
     * postMasterId, relStyleType becomes postStyleType and relTitle becomes postSubject. entity
     * must not be null, or the first getter call throws NullPointerException. gradeCode is not
     * taken from entity.
     */
    public UserProfilePostEntity(MyDynamicEntity entity, int userId, int sex,
                                 int isVip, String userNickname) {
        // userId, sex, isVip and userNickname come from the arguments, not from entity, so the
        // caller supplies the poster's identity.
        setUserId(userId);
        setAlbumParentName(entity.getAlbumParentName());
        setContent(entity.getRelContent());
        setCreateTime(entity.getCreateTime());
        setPostMasterId(entity.getRelId());
        setPostStyleType(entity.getRelStyleType());
        setPostSubject(entity.getRelTitle());
        setPostLinkList(entity.getPostLinkList());
        setIsPraise(entity.getIsPraise());
        setPraiseCount(entity.getPraiseCount());
        setReplyCount(entity.getReplyCount());
        setRichText(entity.getRichText());
        setUserInfoList(entity.getUserInfoList());
        setSex(sex);
        setIsVip(isVip);
        setUserNickname(userNickname);
    }

    /**
     * Leaves ints at 0 and strings and lists at null until setters run.
     */
    public UserProfilePostEntity() {
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsVip() {
        return isVip;
    }

    /**
     * Null when built with the empty constructor and never set; callers iterating it must check.
     */
    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public int getPostStyleType() {
        return postStyleType;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getRichText() {
        return richText;
    }

    public int getSex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Null under the same conditions as getPostLinkList.
     */
    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setPostLinkList(List<ImageLinkEntity> postLinkList) {
        this.postLinkList = postLinkList;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public void setPostStyleType(int postStyleType) {
        this.postStyleType = postStyleType;
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfoList(List<AtUserEntity> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}

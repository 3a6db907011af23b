/*
 * Holds one interaction notification record and derives its display values from it. replyType
 * picks which fields the UI methods read. Types 1, 2, 3, 8 and 9 read the reply* fields (user id,
 * nickname, time), and every other type reads the from* fields. getInteractTitleImg and
 * getTimeSpan go through getInteractUserId and getTime, so they follow the same choice. Fields are
 * filled only through the setters, which take values as given without checks, so each derived
 * value depends on replyType being set along with the matching field group.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import com.zenvetia.core.R;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.TimeUtils;

public class InteractEntity implements InteractEntityUIInterface {
    private long id;
    private int userId;
    private String userNickName;
    private int toServiceId;
    private String toServiceContent;
    private String toCreateTime;
    private int scores;
    private int fromUserId;
    private String fromUserNickname;
    private int fromServiceId;
    private String fromServiceContent;
    private String fromCreateTime;
    /**
     * Selects the label, title, content, user and time that the UI getters return; the mapped
     * values are 1 through 9.
     */
    private int replyType;
    private int oriPostMasterId;
    private String oriPostMasterContent;
    private int oriPostReplyId;
    private int oriPostSlaveId;
    private int oriPostSlaveUserId;
    private String oriContent;
    private String oriTime;
    private int replyUserId;
    private String replyUserNickName;
    /**
     * When this is 1, getInteractContent puts a fixed image marker before the text, except for
     * type 8.
     */
    private int otherSlaveLinks;
    private int mySlaveLinks;
    private int replyPostReplyId;
    private int replyPostSlaveId;
    private int replyPostSlaveUserId;
    private String replyContent;
    private String replyTime;
    private int messageId;
    /**
     * A value of 1 or 2 selects an identity drawable, and any positive value makes hasIdentity
     * true.
     */
    private int isVip;
    private String oriPostSubject;
    /**
     * Starts as true, so a new entity counts as read until setRead(false) is called.
     */
    private boolean isRead = true;
    private String content;//问题描述
    private String imageUrl;//评论内容图片


    public String getContent() {
        return content;
    }

    /**
     * Returns the same field as getImageUrl.
     */
    @Override
    public String getContentImg() {
        return imageUrl;
    }

    public String getFromCreateTime() {
        return fromCreateTime;
    }

    public String getFromServiceContent() {
        return fromServiceContent;
    }

    public int getFromServiceId() {
        return fromServiceId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns 0 for any isVip other than 1 or 2, including values above 2, even though hasIdentity
     * is true for those.
     */
    @Override
    public int getIdentitydenRes() {
        if (isVip == 1)
            return R.drawable.zenvetia_vip;
        else if (isVip == 2) {
            return R.drawable.teacher;
        } else {
            return 0;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Example: otherSlaveLinks = 1 and replyType = 2 give the marker followed by replyContent.
     * replyType = 8 returns oriContent alone, with no marker even when otherSlaveLinks is 1. Types
     * 4 to 7 and unmapped types fall back to fromServiceContent.
     */
    @Override
    public String getInteractContent() {
        String temp = "";
        if (otherSlaveLinks == 1)
            temp = "[图片]";
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 9:
                return temp + replyContent;
            case 8:
                return oriContent;
            default:
                return temp + fromServiceContent;
        }
    }

    @Override
    public String getInteractTitle() {
        // reply types 1-3, 8 and 9 carry the replying user's data
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                return replyUserNickName;
            default:
                return fromUserNickname;
        }
    }

    /**
     * Types 2 and 6 share one label, and 8 and 9 share another. Type 7 is the only one built at
     * run time.
     */
    @Override
    public String getInteractTitleDesc() {
        switch (replyType) {
            case 1:
                return "评论了你的帖子";
            case 2:
                return "回复了你的评论";
            case 3:
                return "回复了你";
            case 4:
                return "回答了你的问题";
            case 5:
                return "评论了你的回答";
            case 6:
                return "回复了你的评论";
            case 7:
                String result = "邀你回答问题";
                // Adds the bounty suffix only for a positive score; for example, scores = 5
                // appends the amount 5, while 0 leaves the bare invitation label.
                if (scores > 0) {
                    result += "，赏金" + scores + "学币";
                }
                return result;
            case 8:
            case 9:
                return "@了你";
        }
        // Any replyType outside 1 to 9 returns null here, so callers that display the description
        // must allow for null.
        return null;

    }

    /**
     * Builds the avatar URL from the same user id that getInteractUserId selects, so the avatar
     * matches getInteractTitle.
     */
    @Override
    public String getInteractTitleImg() {
        return AccountUtils.buildUrlWithUserIdInt(getInteractUserId());
    }

    /**
     * Uses the same case set as getInteractTitle and getTime, so the id, nickname and time all
     * come from one user's record. Changing one switch without the others would mix the two users.
     */
    public int getInteractUserId() {
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                return replyUserId;
            default:
                return fromUserId;
        }
    }

    public int getIsVip() {
        return isVip;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMySlaveLinks() {
        return mySlaveLinks;
    }

    public String getOriContent() {
        return oriContent;
    }

    public String getOriPostMasterContent() {
        return oriPostMasterContent;
    }

    public int getOriPostMasterId() {
        return oriPostMasterId;
    }

    public int getOriPostReplyId() {
        return oriPostReplyId;
    }

    public int getOriPostSlaveId() {
        return oriPostSlaveId;
    }

    public int getOriPostSlaveUserId() {
        return oriPostSlaveUserId;
    }

    public String getOriPostSubject() {
        return oriPostSubject;
    }

    public String getOriTime() {
        return oriTime;
    }

    public int getOtherSlaveLinks() {
        return otherSlaveLinks;
    }

    @Override
    public String getQuestion() {
        return content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyPostReplyId() {
        return replyPostReplyId;
    }

    public int getReplyPostSlaveId() {
        return replyPostSlaveId;
    }

    public int getReplyPostSlaveUserId() {
        return replyPostSlaveUserId;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserNickName() {
        return replyUserNickName;
    }

    public int getScores() {
        return scores;
    }

    /**
     * Picks replyTime for reply and mention types, and fromCreateTime otherwise.
     */
    public String getTime() {
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                return replyTime;
            default:
                return fromCreateTime;
        }
    }

    /**
     * Passes the time that getTime selected to TimeUtils, so the span depends on replyType as
     * well.
     */
    @Override
    public String getTimeSpan() {
        return TimeUtils.toTimeSpan(getTime());
    }

    public String getToCreateTime() {
        return toCreateTime;
    }

    public String getToServiceContent() {
        return toServiceContent;
    }

    public int getToServiceId() {
        return toServiceId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /**
     * Invitation items (type 7) never report an image. Other types report one only when imageUrl
     * is non-empty.
     */
    @Override
    public boolean hasContentImg() {
        if(replyType == 7)
            return false;
        return !TextUtils.isEmpty(imageUrl);
    }

    @Override
    public boolean hasIdentity() {
        return isVip > 0;
    }

    /**
     * Like hasContentImg, hides the question for invitations (type 7). Other types check that
     * content is non-empty.
     */
    @Override
    public boolean hasQuestionTitle() {
        if(replyType == 7)
            return false;
        return !TextUtils.isEmpty(content);
    }

    @Override
    public boolean isRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromCreateTime(String fromCreateTime) {
        this.fromCreateTime = fromCreateTime;
    }

    public void setFromServiceContent(String fromServiceContent) {
        this.fromServiceContent = fromServiceContent;
    }

    public void setFromServiceId(int fromServiceId) {
        this.fromServiceId = fromServiceId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMySlaveLinks(int mySlaveLinks) {
        this.mySlaveLinks = mySlaveLinks;
    }

    public void setOriContent(String oriContent) {
        this.oriContent = oriContent;
    }

    public void setOriPostMasterContent(String oriPostMasterContent) {
        this.oriPostMasterContent = oriPostMasterContent;
    }

    public void setOriPostMasterId(int oriPostMasterId) {
        this.oriPostMasterId = oriPostMasterId;
    }

    public void setOriPostReplyId(int oriPostReplyId) {
        this.oriPostReplyId = oriPostReplyId;
    }

    public void setOriPostSlaveId(int oriPostSlaveId) {
        this.oriPostSlaveId = oriPostSlaveId;
    }

    public void setOriPostSlaveUserId(int oriPostSlaveUserId) {
        this.oriPostSlaveUserId = oriPostSlaveUserId;
    }

    public void setOriPostSubject(String oriPostSubject) {
        this.oriPostSubject = oriPostSubject;
    }

    public void setOriTime(String oriTime) {
        this.oriTime = oriTime;
    }

    public void setOtherSlaveLinks(int otherSlaveLinks) {
        this.otherSlaveLinks = otherSlaveLinks;
    }

    /**
     * The only way to clear the default read state set on the field.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyPostReplyId(int replyPostReplyId) {
        this.replyPostReplyId = replyPostReplyId;
    }

    public void setReplyPostSlaveId(int replyPostSlaveId) {
        this.replyPostSlaveId = replyPostSlaveId;
    }

    public void setReplyPostSlaveUserId(int replyPostSlaveUserId) {
        this.replyPostSlaveUserId = replyPostSlaveUserId;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * Changing this changes the results of every derived getter at once, so it should agree with
     * the fields that have been filled.
     */
    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserNickName(String replyUserNickName) {
        this.replyUserNickName = replyUserNickName;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setToCreateTime(String toCreateTime) {
        this.toCreateTime = toCreateTime;
    }

    public void setToServiceContent(String toServiceContent) {
        this.toServiceContent = toServiceContent;
    }

    public void setToServiceId(int toServiceId) {
        this.toServiceId = toServiceId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}

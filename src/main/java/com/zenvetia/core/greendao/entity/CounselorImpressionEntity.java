/*
 * Parses comment records for a counselor from org.json using opt* reads, so parsing never throws.
 * Any missing key becomes "" or 0. isShowAll and hasEllipsis are not read from JSON and change
 * only through their setters. hasEllipsis is a Boolean wrapper and stays null until setHasEllipsis
 * is called.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CounselorImpressionEntity {

    private String context;
    private String commentTime;
    private int score;
    private int recordId;
    private int isDeal;
    private String headImageUrl;
    private String nickName;
    private String tags;
    private boolean isShowAll;
    /**
     * Starts as null. Unboxing the result of getHasEllipsis into a boolean before it is set throws
     * NullPointerException.
     */
    private Boolean hasEllipsis;

    /**
     * The list always has one entry per array element. optJSONObject gives null for a non-object
     * element, and that entry keeps Java defaults. For example, [{"score":5}, 3] yields one entity
     * with score 5 and "" strings, and a second one with null strings and 0.
     */
    public static List<CounselorImpressionEntity> parseJSONArray(JSONArray array) {
        List<CounselorImpressionEntity> list = new ArrayList<>();
        if (array==null||array.length()==0)
            return list;
        for (int i = 0; i < array.length(); i++) {
            list.add(parseJSONObject(array.optJSONObject(i)));
        }
        return list;
    }

    private static CounselorImpressionEntity parseJSONObject(JSONObject object ) {
        CounselorImpressionEntity entity= new CounselorImpressionEntity();
        // Returning here skips the "" defaults below, so string fields of this entity stay null
        // rather than empty.
        if (object==null)
            return entity;
        entity.setContext(object.optString("context", ""));
        entity.setCommentTime(object.optString("commentTime", ""));
        entity.setScore(object.optInt("score",0));
        entity.setRecordId(object.optInt("recordId", 0));
        entity.setIsDeal(object.optInt("isDeal",0));
        entity.setHeadImageUrl(object.optString("headImageUrl",""));
        entity.setNickName(object.optString("nickName", ""));
        entity.setTags(object.optString("tags",""));
        return entity;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContext() {
        return context;
    }

    public Boolean getHasEllipsis() {
        return hasEllipsis;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getScore() {
        return score;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Reads the isShowAll field, which setShowAll writes.
     */
    public boolean isShowAll() {
        return isShowAll;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setHasEllipsis(Boolean hasEllipsis) {
        this.hasEllipsis = hasEllipsis;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Prints null strings as "null" and hasEllipsis as "null" until it is set.
        return "CounselorImpressionEntity{" +
                "context='" + context + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", score=" + score +
                ", recordId=" + recordId +
                ", isDeal=" + isDeal +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", tags='" + tags + '\'' +
                ", isShowAll=" + isShowAll +
                ", hasEllipsis=" + hasEllipsis +
                '}';
    }
}

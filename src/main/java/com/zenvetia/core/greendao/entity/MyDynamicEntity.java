/*
 * Holds one item of the user's own feed: its title, content, rich text, creation time, style type,
 * praise and reply counts, linked images and mentioned users. The class offers getters only, so
 * its values are filled by means outside its own methods.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.span.at.AtUserEntity;

import java.util.List;

/** An item of the user's own feed ("my dynamics"), turned into a post by {@link UserProfilePostEntity}. */
public class MyDynamicEntity {
    /**
     * The string getters return null as-is when a field was never filled. Nothing here substitutes
     * an empty string.
     */
    private String albumParentName;
    private String relContent;
    private String createTime;
    private int relId;
    private int relStyleType;
    private String relTitle;
    /**
     * getPostLinkList and getUserInfoList return the stored lists themselves. A caller that
     * modifies a returned list changes this entity, and either list may be null when never filled.
     */
    private List<ImageLinkEntity> postLinkList;
    /**
     * isPraise, praiseCount and replyCount are primitives, so unfilled values read 0.
     */
    private int isPraise;
    private int praiseCount;
    private int replyCount;
    private String richText;
    private List<AtUserEntity> userInfoList;

    public String getAlbumParentName() {
        return albumParentName;
    }

    public String getRelContent() {
        return relContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getRelId() {
        return relId;
    }

    public int getRelStyleType() {
        return relStyleType;
    }

    public String getRelTitle() {
        return relTitle;
    }

    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public int getIsPraise() {
        return isPraise;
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

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }
}

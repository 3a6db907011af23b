/*
 * Holds one notification list entry parsed from JSON and exposes it through the list-row display
 * contract. parseJsonArray walks an array and hands each element to parseJsonObject, which fills
 * fields key by key through the setters. The display getters then read those fields: messageType
 * and type decide whether a detail link shows, and messageType can replace the title. Read state
 * lives in readFlag, which parsing does not touch, so it has to be set afterwards through one of
 * the two setReadFlag overloads.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyListItemEntity implements NotifyListEntityUIInterface{

    private int messageId;
    /**
     * Compared as an exact, case-sensitive string: "QUESTION" changes isShowGotoDetail and
     * "APPOINT_CONSULT" changes getTitle.
     */
    private String messageType;
    private String modifyTime;
    private String title;
    private int relId;
    private String content;
    private String linkUrl;
    private int postMasterId;
    private int postSlaveId;
    private int postReplyId;
    private String provinceId;
    private int scores;
    private int serviceId;
    /**
     * Only consulted when messageType is "QUESTION", where a value of 2 or 3 hides the detail
     * link.
     */
    private int type;
    private int skipType;
    private String previewImageUrl;
    /**
     * 1 means read; any other value, including the default 0, counts as unread.
     */
    private int readFlag;
    /**
     * Not read by parseJsonObject, so it stays null unless setSecondProj is called.
     */
    private String secondProj;

    @Override
    public boolean isRead() {
        return readFlag == 1;
    }

    @Override
    public boolean isShowGotoDetail() {
        // A null or empty messageType hides the link. Otherwise "QUESTION" with type 2 or 3 gives
        // false, "QUESTION" with type 1 gives true, and any other non-empty messageType gives true
        // whatever type holds.
        if (TextUtils.isEmpty(messageType)) {
            return false;
        }
        if ("QUESTION".equals(messageType)) {
            if (type == 2 || type == 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null, not an empty list, for a null or zero-length array, but a list (possibly
     * empty) otherwise, so callers must handle both results.
     */
    public static List<NotifyListItemEntity> parseJsonArray(JSONArray array){
        if (array == null || array.length() == 0) {
            return null;
        }

        int length = array.length();

        List<NotifyListItemEntity> notifyEntityList = new ArrayList<>();
        try {
            // getJSONObject throws when an element is not an object, and that ends the whole loop
            // rather than skipping just that element.
            for (int i = 0; i < length; i++) {
                NotifyListItemEntity notifyEntity = parseJsonObject(array.getJSONObject(i));

                if (notifyEntity !=null){
                    notifyEntityList.add(notifyEntity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // on a bad element the entries parsed so far are still returned
        return notifyEntityList;
    }

    /**
     * Each key is read in its own try block, so a missing or mistyped key leaves that field at its
     * default (0 or null) while the remaining keys still parse. For a non-null input the result is
     * never null.
     */
    public static NotifyListItemEntity parseJsonObject(JSONObject object) {
        if (object == null) {
            return null;
        }

        NotifyListItemEntity entity = new NotifyListItemEntity();
        try {
            entity.setMessageId(object.getInt("messageId"));
        } catch (JSONException e) {
        }

        try {
            entity.setMessageType(object.getString("messageType"));
        } catch (JSONException e) {
        }

        try {
            entity.setModifyTime(object.getString("modifyTime"));
        } catch (JSONException e) {
        }

        try {
            entity.setTitle(object.getString("title"));
        } catch (JSONException e) {
        }

        try {
            entity.setRelId(object.getInt("relId"));
        } catch (JSONException e) {
        }

        try {
            entity.setContent(object.getString("content"));
        } catch (JSONException e) {
        }

        try {
            entity.setLinkUrl(object.getString("linkUrl"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostMasterId(object.getInt("postMasterId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostSlaveId(object.getInt("postSlaveId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostReplyId(object.getInt("postReplyId"));
        } catch (JSONException e) {
        }

        try {
            entity.setProvinceId(object.getString("provinceId"));
        } catch (JSONException e) {
        }

        try {
            entity.setScores(object.getInt("scores"));
        } catch (JSONException e) {
        }

        try {
            entity.setServiceId(object.getInt("serviceId"));
        } catch (JSONException e) {
        }

        try {
            entity.setType(object.getInt("type"));
        } catch (JSONException e) {
        }

        try {
            entity.setPreviewImageUrl(object.getString("previewImageUrl"));
        } catch (JSONException e) {
        }

        try {
            entity.setSkipType(object.getInt("skipType"));
        } catch (JSONException e) {
        }

        // readFlag and secondProj are not set here, so a freshly parsed entry reports isRead() as
        // false.
        return entity;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public int getPostReplyId() {
        return postReplyId;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public int getRelId() {
        return relId;
    }

    public int getScores() {
        return scores;
    }

    public String getSecondProj() {
        return secondProj;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getSkipType() {
        return skipType;
    }

    @Override
    public String getTitle() {
        // For "APPOINT_CONSULT" a fixed label replaces whatever title was parsed, so setTitle has
        // no visible effect for that type.
        if ("APPOINT_CONSULT".equals(messageType)) {
            return "预约咨询";
        }
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getImage() {
        // The preview image URL doubles as the row image.
        return previewImageUrl;
    }

    @Override
    public String getTime() {
        // The row time is modifyTime exactly as parsed, with no formatting.
        return modifyTime;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public void setPostReplyId(int postReplyId) {
        this.postReplyId = postReplyId;
    }

    public void setPostSlaveId(int postSlaveId) {
        this.postSlaveId = postSlaveId;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Stores the value as given. A value such as 2 still makes isRead return false, because only 1
     * counts as read.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * Maps true to 1 and false to 0, which matches isRead's test for 1.
     */
    public void setReadFlag(boolean flag) {
        this.readFlag = flag ? 1 : 0;
    }


    public void setRelId(int relId) {
        this.relId = relId;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSecondProj(String secondProj) {
        this.secondProj = secondProj;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only five of the fields: content, linkUrl, modifyTime, relId and readFlag.
        return "TeacherNotifyEntity{" +
                "content='" + content + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", relId='" + relId + '\'' +
                ", readFlag=" + readFlag +
                '}';
    }

}

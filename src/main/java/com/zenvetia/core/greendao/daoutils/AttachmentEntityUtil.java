/*
 * Turns a JSON array of attachment objects into AttachmentEntity instances, one per element, kept
 * in array order. getAttachments walks the array and hands each element to getAttachmentBean,
 * which fills the PDF url, id, name and file size.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析成对象的工具类
 *
 */
public class AttachmentEntityUtil {

    /***************************** 将JsonObject中的Attachments过滤出来 *****************************/

    public static AttachmentEntity getAttachmentBean(JSONObject jsonObject) {
        // A null input yields null rather than an empty entity.
        if (jsonObject == null) {
            return null;
        }
        AttachmentEntity attachment = new AttachmentEntity();

        try {
            attachment.setCoursePdfUrL(jsonObject.getString("coursePdfUrL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            attachment.setCoursePdfId(jsonObject.getLong("coursePdfId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            attachment.setCoursePdfName(jsonObject.getString("coursePdfName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optString returns an empty string for a missing key instead of throwing, so fileSize
        // needs no try block.
        attachment.setFileSize(jsonObject.optString("fileSize"));

        return attachment;
    }

    /**
     * A null or empty array gives an empty list; an element that is not an object makes
     * getJSONObject throw JSONException, which propagates to the caller and abandons the list.
     */
    public static List<AttachmentEntity> getAttachments(JSONArray jsonArray) throws JSONException {
        List<AttachmentEntity> attachments = new ArrayList<>();

        if (jsonArray != null && jsonArray.length() >= 1) {
            for (int i = 0; i < jsonArray.length(); i++) {
                attachments.add(getAttachmentBean(jsonArray.getJSONObject(i)));
            }
        }
        return attachments;
    }
}

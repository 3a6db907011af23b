/*
 * Builds an AdviceChatEntity from one JSON object by copying ten known keys into its setters. Each
 * key is read in its own try block, so a missing or mistyped key only skips that one field and
 * parsing continues with the next.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.AdviceChatEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析成对象的工具类
 *
 */
public class AdviceChatEntityUtil {

    /**
     * Returns null for a null input; otherwise it always returns an entity, although some of its
     * fields may never have been set.
     */
    public static AdviceChatEntity parseFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        AdviceChatEntity pAdviceChatEntity = new AdviceChatEntity();

        try {
            // getInt throws JSONException when the key is absent or its value cannot be read as a
            // number; the catch only prints the trace and leaves setChatUserId uncalled.
            pAdviceChatEntity.setChatUserId(jsonObject.getInt("chatUserId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setChatUserAccount(jsonObject.getString("chatUserAccount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setChatUserNickName(jsonObject.getString("chatUserNickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setUserId(jsonObject.getInt("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setUserAccount(jsonObject.getString("userAccount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setUserNickName(jsonObject.getString("userNickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setPackageID(jsonObject.getInt("packageID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setPackageName(jsonObject.getString("packageName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setRole(jsonObject.getString("role"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pAdviceChatEntity.setTeacherID(jsonObject.getInt("teacherID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pAdviceChatEntity;
    }
}

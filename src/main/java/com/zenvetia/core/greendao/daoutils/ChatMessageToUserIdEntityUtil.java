/*
 * Parses a JSON array of chat messages into ChatMessageToUserEntity objects, keeping array order.
 * parseFromJsonArray does the iteration and passes each element to the private
 * parseFromJsonObject, which reads the content, sender and receiver fields one key at a time.
 * messageType has to be set before the type-specific fields, because the file fields are read only
 * for type 4 and the score only for type 7.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析成对象的工具类
 *
 */
public class ChatMessageToUserIdEntityUtil {

    /**
     * Returns an empty list for null or empty input; an element that is not an object throws
     * JSONException out of getJSONObject and aborts the whole parse.
     */
    public static List<ChatMessageToUserEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<ChatMessageToUserEntity> chatMessageToUserIdEntities = new ArrayList<>();

        if (jsonArray != null && jsonArray.length() >= 1) {

            for (int i = 0; i < jsonArray.length(); i++) {
                ChatMessageToUserEntity chatMessageToUserIdEntity = parseFromJsonObject(jsonArray.getJSONObject(i));

                chatMessageToUserIdEntities.add(chatMessageToUserIdEntity);
            }
        }

        return chatMessageToUserIdEntities;
    }

    private static ChatMessageToUserEntity parseFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ChatMessageToUserEntity pChatMessageToUserIdEntity = new ChatMessageToUserEntity();

        try {
            // Each key sits in its own try block, so one missing key does not stop the rest; the
            // exception is only printed.
            pChatMessageToUserIdEntity.setMessageId(jsonObject.getInt("messageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // This value decides the branches below; if the key is missing, setMessageType is
            // never called and getMessageType returns whatever value the new entity starts with.
            pChatMessageToUserIdEntity.setMessageType(jsonObject.getInt("messageType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pChatMessageToUserIdEntity.setContent(jsonObject.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            pChatMessageToUserIdEntity.setFromUserId(jsonObject.getInt("fromUserId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pChatMessageToUserIdEntity.setFromUserAccount(jsonObject.getString("fromUserAccount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pChatMessageToUserIdEntity.setFromUserNickName(jsonObject.getString("fromUserNickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pChatMessageToUserIdEntity.setSendTime(jsonObject.getString("sendTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            pChatMessageToUserIdEntity.setToUserId(jsonObject.getInt("toUserId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pChatMessageToUserIdEntity.setToUserAccount(jsonObject.getString("toUserAccount"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pChatMessageToUserIdEntity.setToUserNickName(jsonObject.getString("toUserNickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pChatMessageToUserIdEntity.setToUserNickName(jsonObject.getString("toUserNickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Type 4 carries fileName, fileSize and fileUrl; for any other type these keys are ignored
        // even when they are present.
        if (pChatMessageToUserIdEntity.getMessageType() == 4)//如果是文件
        {
            try {
                pChatMessageToUserIdEntity.setFileName(jsonObject.getString("fileName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                pChatMessageToUserIdEntity.setFileSize(jsonObject.getInt("fileSize"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                pChatMessageToUserIdEntity.setFileUrl(jsonObject.getString("fileUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Type 7 carries an integer score: {"messageType":7,"score":5} sets score 5, while the
        // same score key on a type 4 message is skipped.
        if (pChatMessageToUserIdEntity.getMessageType() == 7) //如果是评分
        {
            try {
                pChatMessageToUserIdEntity.setScore(jsonObject.getInt("score"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return pChatMessageToUserIdEntity;
    }
}

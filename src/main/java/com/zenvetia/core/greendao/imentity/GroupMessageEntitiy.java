/*
 * Turns a JSON array of paper records into a list of GroupMessageEntitiy objects.
 * getGroupMessageEntitiys walks the array and hands each element to getGroupMessageEntity, which
 * copies four keys into a new instance. The code and name getters fall back to an empty string
 * when their field is null, while getPaperId returns its field unchanged.
 */
package com.zenvetia.core.greendao.imentity;

import com.zenvetia.core.IKeepEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMessageEntitiy implements IKeepEntity {
    private String paperId;//试题卷唯一标识符
    private String paperCode;//试题卷code
    private int roundId;//小班id
    private String paperName;//试题卷名称

    public static List<GroupMessageEntitiy> getGroupMessageEntitiys(JSONArray jsonArray) {
        // A null or empty array yields null rather than an empty list, so callers must check for
        // null.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<GroupMessageEntitiy> groupMessageEntitiys = new ArrayList<>();


        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for an element that is not an object, and such elements are
            // skipped; an array holding only non-objects therefore returns an empty list, not
            // null.
            GroupMessageEntitiy groupMessageEntity = GroupMessageEntitiy.getGroupMessageEntity(jsonArray.optJSONObject(i));
            if (groupMessageEntity != null) {
                groupMessageEntitiys.add(groupMessageEntity);

            }
        }
        return groupMessageEntitiys;
    }

    public static GroupMessageEntitiy getGroupMessageEntity(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }
        GroupMessageEntitiy groupMessageEntitiy = new GroupMessageEntitiy();
        // Missing keys do not fail: optString supplies an empty string and optInt supplies 0.
        groupMessageEntitiy.setPaperCode(jsonObject.optString("paperCode"));
        groupMessageEntitiy.setPaperName(jsonObject.optString("paperName"));
        groupMessageEntitiy.setRoundId(jsonObject.optInt("roundId"));
        groupMessageEntitiy.setPaperId(jsonObject.optString("paperId"));
        return groupMessageEntitiy;
    }

    public String getPaperCode() {
        // Guards only against null set through setPaperCode; parsing already avoids null for a
        // missing key.
        return paperCode == null ? "" : paperCode;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName == null ? "" : paperName;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }
}

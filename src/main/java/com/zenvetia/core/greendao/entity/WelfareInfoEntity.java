/*
 * Holds one welfare announcement: its subject, description, start and end time, status, and a link
 * given as a type plus an address. parseJSONArray builds the list from an org.json array and fills
 * each field from the key with the same name. Missing string keys become empty strings, and
 * missing int keys become 0.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 福利公告 (annType=WELFARE)
 */
public class WelfareInfoEntity {
    private String annSubject;
    private String annDescription;
    private String startTime;
    private String endTime;
    private int status;
    /** 1 帖子, 2 版块, 3 网页 */
    private int linkType;
    /**
     * The address is stored as plain text. Nothing here checks it against linkType.
     */
    private String linkAddress;

    public String getAnnSubject() { return annSubject; }
    public void setAnnSubject(String annSubject) { this.annSubject = annSubject; }
    public String getAnnDescription() { return annDescription; }
    public void setAnnDescription(String annDescription) { this.annDescription = annDescription; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getLinkType() { return linkType; }
    public void setLinkType(int linkType) { this.linkType = linkType; }
    public String getLinkAddress() { return linkAddress; }
    public void setLinkAddress(String linkAddress) { this.linkAddress = linkAddress; }

    /**
     * A null array returns an empty list rather than null.
     */
    public static List<WelfareInfoEntity> parseJSONArray(JSONArray array) {
        List<WelfareInfoEntity> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the list can hold fewer items than
            // the array.
            if (o == null) continue;
            WelfareInfoEntity e = new WelfareInfoEntity();
            e.setAnnSubject(o.optString("annSubject"));
            e.setAnnDescription(o.optString("annDescription"));
            e.setStartTime(o.optString("startTime"));
            e.setEndTime(o.optString("endTime"));
            // A missing or non-numeric status reads 0.
            e.setStatus(o.optInt("status"));
            // A missing linkType reads 0, which is none of the values listed on the field, so
            // readers may see a type outside that set.
            e.setLinkType(o.optInt("linkType"));
            e.setLinkAddress(o.optString("linkAddress"));
            list.add(e);
        }
        return list;
    }
}

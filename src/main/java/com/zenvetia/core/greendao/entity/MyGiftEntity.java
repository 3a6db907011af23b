/*
 * Holds one course gift together with its delivery details. It also builds gift lists from
 * org.json arrays. parseJSONArray walks the array and hands each object to parseJSONObject, which
 * fills every field through the setters. Missing string keys become empty strings, and missing
 * numeric ids become 0.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程赠品 (mobile_uc/my_gift/queryGiftList.action)
 */
public class MyGiftEntity implements Serializable {
    private int id;
    private String giftName;
    private String status;
    private String statusName;
    private String packageName;
    private String serialNo;
    private String fullAddress;
    private String sendDeliveryCompany;
    private String sendDeliveryNumber;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getSerialNo() { return serialNo; }
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    public String getFullAddress() { return fullAddress; }
    public void setFullAddress(String fullAddress) { this.fullAddress = fullAddress; }
    public String getSendDeliveryCompany() { return sendDeliveryCompany; }
    public void setSendDeliveryCompany(String sendDeliveryCompany) { this.sendDeliveryCompany = sendDeliveryCompany; }
    public String getSendDeliveryNumber() { return sendDeliveryNumber; }
    public void setSendDeliveryNumber(String sendDeliveryNumber) { this.sendDeliveryNumber = sendDeliveryNumber; }

    /**
     * A null array yields an empty list rather than null, so callers can iterate the result
     * without a check.
     */
    public static List<MyGiftEntity> parseJSONArray(JSONArray array) {
        List<MyGiftEntity> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Elements that are not JSON objects are skipped, so the returned list can be shorter
            // than the array. For example, [{...}, 5, {...}] gives two gifts.
            if (o != null) list.add(parseJSONObject(o));
        }
        return list;
    }

    /**
     * o must be non-null, because it is dereferenced at once. parseJSONArray only ever passes
     * non-null objects.
     */
    public static MyGiftEntity parseJSONObject(JSONObject o) {
        MyGiftEntity e = new MyGiftEntity();
        // The id is taken from "id", or from "ordDetailId" when "id" is absent or not numeric. For
        // example, {"id":7,"ordDetailId":42} gives 7, {"ordDetailId":42} gives 42, and neither key
        // gives 0. The fallback value is read up front even when "id" is present.
        e.setId(o.optInt("id", o.optInt("ordDetailId")));
        // optString returns an empty string for a missing key, so the string fields of a parsed
        // gift are not null when their keys are absent.
        e.setGiftName(o.optString("giftName"));
        e.setStatus(o.optString("status"));
        e.setStatusName(o.optString("statusName"));
        e.setPackageName(o.optString("packageName"));
        e.setSerialNo(o.optString("serialNo"));
        e.setFullAddress(o.optString("fullAddress"));
        e.setSendDeliveryCompany(o.optString("sendDeliveryCompany"));
        e.setSendDeliveryNumber(o.optString("sendDeliveryNumber"));
        return e;
    }
}

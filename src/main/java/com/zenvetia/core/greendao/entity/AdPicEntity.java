/*
 * Models an ad picture item that is read from JSON and kept Serializable. parseJsonArray walks the
 * array and hands each element to the private parseJSONObject. That method reads each key inside
 * its own try, so a missing or mistyped key only leaves that one field at its default. appid,
 * pagePath and originalId are read with optString instead, so they become empty strings rather
 * than null when absent. toString lists every field.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable with no declared serialVersionUID, so the serialized form depends on this field
 * set, and adding or removing fields changes the computed version.
 */
public class AdPicEntity implements Serializable{

    private int infoType;
    private String infoImage;
    private int position;
    private int skipType;
    private int skipId;
    private String skipName;
    /**
     * The start and end times are kept as the raw strings from the JSON and are never parsed here.
     */
    private String startTime;
    private String endTime;
    private int userType;
    private String name;
    private int infoId;
    private String pagePath;
    private String appid;
    private String originalId;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getSkipId() {
        return skipId;
    }

    public void setSkipId(int skipId) {
        this.skipId = skipId;
    }

    public String getSkipName() {
        return skipName;
    }

    public void setSkipName(String skipName) {
        this.skipName = skipName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Reached only through parseJsonArray, whose getJSONObject throws instead of returning null,
     * so jsonObject is never null here.
     */
    private static AdPicEntity parseJSONObject(JSONObject jsonObject){
        AdPicEntity adPicEntity = new AdPicEntity();
        // Each field has its own try so that one bad key does not stop the rest. For example,
        // {"infoType":"x","infoId":5} leaves infoType at 0 and still sets infoId to 5.
        try {
            adPicEntity.setInfoType(jsonObject.getInt("infoType"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setInfoId(jsonObject.getInt("infoId"));
        }catch (JSONException e){
        }
        try {
            // getString throws for a missing key, so string fields read this way stay null when
            // their key is absent.
            adPicEntity.setInfoImage(jsonObject.getString("infoImage"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setPosition(jsonObject.getInt("position"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setSkipType(jsonObject.getInt("skipType"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setSkipId(jsonObject.getInt("skipId"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setSkipName(jsonObject.getString("skipName"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setStartTime(jsonObject.getString("startTime"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setEndTime(jsonObject.getString("endTime"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setName(jsonObject.getString("name"));
        }catch (JSONException e){
        }
        try {
            adPicEntity.setUserType(jsonObject.getInt("userType"));
        }catch (JSONException e){
        }
        // optString does not throw; a missing key gives an empty string here, unlike the null left
        // by the getString fields above.
        adPicEntity.setAppid(jsonObject.optString("appid"));
        adPicEntity.setPagePath(jsonObject.optString("pagePath"));
        adPicEntity.setOriginalId(jsonObject.optString("originalId"));
        return adPicEntity;
    }

    @Override
    public String toString() {
        return "AdPicEntity{" +
                "infoType=" + infoType +
                ", infoImage='" + infoImage + '\'' +
                ", position=" + position +
                ", skipType=" + skipType +
                ", skipId=" + skipId +
                ", skipName='" + skipName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", userType=" + userType +
                ", name='" + name + '\'' +
                ", infoId=" + infoId +
                ", pagePath='" + pagePath + '\'' +
                ", appid='" + appid + '\'' +
                ", originalId='" + originalId + '\'' +
                '}';
    }
    /**
     * Returns an empty list, never null, for a null or empty array. An element that is not an
     * object throws inside the loop and ends parsing there. For example, [obj, 3, obj] returns
     * only the first item.
     */
    public static List<AdPicEntity> parseJsonArray(JSONArray body) {
        List<AdPicEntity> adPicEntities = new ArrayList<>();
        if(body!=null&&body.length()!=0){
            try {
                for (int i=0;i<body.length();i++){
                    adPicEntities.add(parseJSONObject(body.getJSONObject(i)));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else {
            return adPicEntities;
        }
        return adPicEntities;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }
}

/*
 * Models an ad item that is read from JSON and kept Serializable. parseJsonArray returns null for
 * a null or empty array and otherwise hands each element to parseJsonObject. An element that
 * cannot be read as an object is skipped and the loop goes on. parseJsonObject reads every key in
 * its own try, so a missing or mistyped key only leaves that field at its default. deleteFlag is
 * derived from an integer, where only 1 counts as true.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the computed
 * serialization version.
 */
public class AdvisorEntity implements Serializable {
    private String adContent;
    private int adId;
    private String adImage;
    private String adLink;
    private int adType;
    private String creater;
    /**
     * Set from an integer in the JSON, not from a JSON boolean; see parseJsonObject.
     */
    private boolean deleteFlag;
    private int linkType;
    private int position;
    private int status;
    private String title;
    private String updater;
    private int userType;
    private int skipId;
    private String skipName;
    private int skipType;

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public static List<AdvisorEntity> parseJsonArray(JSONArray jsonArray){
        // Returns null, not an empty list, for null or zero-length input, unlike the other parsers
        // in this package, so callers must check for null.
        if (jsonArray==null || jsonArray.length()<1){
            return null;
        }

        List<AdvisorEntity> list = new ArrayList<>();
        int size = jsonArray.length();
        for (int i =0; i<size;i++){
            try {
                // getJSONObject throws for an element that is not an object. The catch below skips
                // only that element, so [obj, "x", obj] yields two entries.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject !=null){
                    AdvisorEntity advisorEntity = parseJsonObject(jsonObject);
                    if (advisorEntity!=null){
                        list.add(advisorEntity);
                    }
                }
            }catch (JSONException e){
                continue;
            }

        }
        return list;
    }

    public static AdvisorEntity parseJsonObject(JSONObject jsonObject){
        // A null object yields null rather than a default entity.
        if (jsonObject==null){
            return null;
        }
        AdvisorEntity adviserEntity = new AdvisorEntity();
        try {
            // Each key has its own try, so a missing key or one of the wrong type leaves just that
            // field at 0, null or false.
            adviserEntity.setAdId(jsonObject.getInt("adId"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setAdContent(jsonObject.getString("adContent"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setAdImage(jsonObject.getString("adImage"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setLinkType(jsonObject.getInt("linkType"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setAdLink(jsonObject.getString("adLink"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setAdType(jsonObject.getInt("adType"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setPosition(jsonObject.getInt("position"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setCreater(jsonObject.getString("creater"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setUpdater(jsonObject.getString("updater"));
        }catch (JSONException e){
        }
        try {
            // True only when the value is the number 1. For example, 0 or 2 give false, and a JSON
            // true fails getInt and leaves the field false.
            adviserEntity.setDeleteFlag(jsonObject.getInt("deleteFlag")==1);
        }catch (JSONException e){
        }
        try {
            adviserEntity.setStatus(jsonObject.getInt("status"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setUserType(jsonObject.getInt("userType"));
        }catch (JSONException e){
        }
        try {
            adviserEntity.setTitle(jsonObject.getString("title"));
        }catch (JSONException e){
        }
        try{
            adviserEntity.setSkipName(jsonObject.getString("skipName"));
        }catch (JSONException e){
        }
        try{
            adviserEntity.setSkipId(jsonObject.getInt("skipId"));
        }catch (JSONException e){
        }
        try{
            adviserEntity.setSkipType(jsonObject.getInt("skipType"));
        }catch (JSONException e){
        }
        // Fields whose keys were missing keep their defaults in the returned entity.
        return adviserEntity;
    }
}

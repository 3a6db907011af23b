/*
 * Holds one record parsed from JSON in public, mutable fields, and implements Serializable.
 * parseJsonArray calls parseJsonObject for each element, and parseJsonObject runs one private
 * jsonX helper per field. Each helper reads a single key and falls back to 0 for numbers or "" for
 * text when the key is missing or has the wrong type. Each helper writes only its own field, so
 * the helpers are independent and their call order does not change the result.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptEntity implements Serializable{

    public int audienceid;
    public int infoId;
    public int infoType;
    public String name;
    public String content;
    public String infoImage;
    public int position;
    public int skipType;
    public int skipId;
    public String skipName;
    public String startTime;
    public String endTime;
    public String depart;
    public int userType;
    public String college;
    public String family;
    public String businessUnit;
    /**
     * Key lookups are case-sensitive, so this field, Creater and Updater read the capitalised keys
     * "Corps", "Creater" and "Updater" exactly as written.
     */
    public String Corps;
    public int state;
    public String createTime;
    public String operateTime;
    public String Creater;
    public String Updater;
    public int deleteFlag;

    /**
     * These three are filled through optString rather than getString, so an absent key yields ""
     * without throwing. Their helpers also accept a null object and store "" for it.
     */
    public String appid;
    public String pagePath;
    public String originalId;

    private void jsonOriginalId(JSONObject jsonObject) {
        originalId = jsonObject != null ? jsonObject.optString("originalId") : "";
    }

    private void jsonPagePath(JSONObject jsonObject) {
        pagePath = jsonObject != null ? jsonObject.optString("pagePath") : "";
    }

    private void jsonAppid(JSONObject jsonObject) {
        appid = jsonObject != null ? jsonObject.optString("appid") : "";
    }

    /**
     * getInt throws JSONException for an absent key or a value it cannot read as an int, and the
     * catch turns both cases into 0. The string helpers below follow the same pattern with "" as
     * the fallback.
     */
    private void jsonAudienceid(JSONObject jsonObject) {
        try {
            audienceid = jsonObject.getInt("audienceid");
        } catch (JSONException e) {
            audienceid = 0;
        }
    }
    private void jsonInfoId(JSONObject jsonObject) {
        try {
            infoId = jsonObject.getInt("infoId");
        } catch (JSONException e) {
            infoId = 0;
        }
    }
    private void jsonInfoType(JSONObject jsonObject) {
        try {
            infoType = jsonObject.getInt("infoType");
        } catch (JSONException e) {
            infoType = 0;
        }
    }
    private void jsonName(JSONObject jsonObject) {
        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            name = "";
        }
    }
    private void jsonContent(JSONObject jsonObject) {
        try {
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            content = "";
        }
    }
    private void jsonInfoImage(JSONObject jsonObject) {
        try {
            infoImage = jsonObject.getString("infoImage");
        } catch (JSONException e) {
            infoImage = "";
        }
    }
    private void jsonPosition(JSONObject jsonObject) {
        try {
            position = jsonObject.getInt("position");
        } catch (JSONException e) {
            position = 0;
        }
    }
    private void jsonSkipType(JSONObject jsonObject) {
        try {
            skipType = jsonObject.getInt("skipType");
        } catch (JSONException e) {
            skipType = 0;
        }
    }
    private void jsonSkipId(JSONObject jsonObject) {
        try {
            skipId = jsonObject.getInt("skipId");
        } catch (JSONException e) {
            skipId = 0;
        }
    }
    private void jsonSkipName(JSONObject jsonObject) {
        try {
            skipName = jsonObject.getString("skipName");
        } catch (JSONException e) {
            skipName = "";
        }
    }
    private void jsonStartTime(JSONObject jsonObject) {
        try {
            startTime = jsonObject.getString("startTime");
        } catch (JSONException e) {
            startTime = "";
        }
    }
    private void jsonEndTime(JSONObject jsonObject) {
        try {
            endTime = jsonObject.getString("endTime");
        } catch (JSONException e) {
            endTime = "";
        }
    }
    private void jsonDepart(JSONObject jsonObject) {
        try {
            depart = jsonObject.getString("depart");
        } catch (JSONException e) {
            depart = "";
        }
    }
    private void jsonUserType(JSONObject jsonObject) {
        try {
            userType = jsonObject.getInt("userType");
        } catch (JSONException e) {
            userType = 0;
        }
    }
    private void jsonCollege(JSONObject jsonObject) {
        try {
            college = jsonObject.getString("college");
        } catch (JSONException e) {
            college = "";
        }
    }

    private void jsonFamily(JSONObject jsonObject) {
        try {
            family = jsonObject.getString("family");
        } catch (JSONException e) {
            family = "";
        }
    }
    private void jsonBusinessUnit(JSONObject jsonObject) {
        try {
            businessUnit = jsonObject.getString("businessUnit");
        } catch (JSONException e) {
            businessUnit = "";
        }
    }
    private void jsonCorps(JSONObject jsonObject) {
        try {
            Corps = jsonObject.getString("Corps");
        } catch (JSONException e) {
            Corps = "";
        }
    }
    private void jsonState(JSONObject jsonObject) {
        try {
            state = jsonObject.getInt("state");
        } catch (JSONException e) {
            state = 0;
        }
    }
    private void jsonCreateTime(JSONObject jsonObject) {
        try {
            createTime = jsonObject.getString("createTime");
        } catch (JSONException e) {
            createTime = "";
        }
    }
    private void jsonOperateTime(JSONObject jsonObject) {
        try {
            operateTime = jsonObject.getString("operateTime");
        } catch (JSONException e) {
            operateTime = "";
        }
    }
    private void jsonCreater(JSONObject jsonObject) {
        try {
            Creater = jsonObject.getString("Creater");
        } catch (JSONException e) {
            Creater = "";
        }
    }
    private void jsonUpdater(JSONObject jsonObject) {
        try {
            Updater = jsonObject.getString("Updater");
        } catch (JSONException e) {
            Updater = "";
        }
    }
    private void jsonDeleteFlag(JSONObject jsonObject) {
        try {
            deleteFlag = jsonObject.getInt("deleteFlag");
        } catch (JSONException e) {
            deleteFlag = 0;
        }
    }


    /**
     * Never returns null: a null array yields an empty list. The try sits inside the loop, so an
     * element that is not a JSON object is skipped and later elements are still parsed. For
     * example, an array of object, 5, object gives two entries.
     */
    public static ArrayList<OptEntity> parseJsonArray(JSONArray array){
        ArrayList<OptEntity> optEntities = new ArrayList<>();
        if (array == null){
            return optEntities;
        }

        int length = array.length();

        for (int i = 0; i < length; i++) {
            try {
                OptEntity optEntity = parseJsonObject(array.getJSONObject(i));
                optEntities.add(optEntity);
            } catch (JSONException e) {
            }
        }

        return optEntities;
    }

    /**
     * Returns null only for a null argument. Example: {"infoId":7} gives infoId 7, name "",
     * skipType 0 and appid "", since every other key is absent.
     */
    public static OptEntity parseJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return null ;
        }

        OptEntity optEntity = new OptEntity();

        optEntity.jsonInfoId(jsonObject);
        optEntity.jsonAudienceid(jsonObject);
        optEntity.jsonInfoType(jsonObject);
        optEntity.jsonName(jsonObject);
        optEntity.jsonContent(jsonObject);
        optEntity.jsonInfoImage(jsonObject);
        optEntity.jsonPosition(jsonObject);
        optEntity.jsonSkipType(jsonObject);
        optEntity.jsonSkipId(jsonObject);
        optEntity.jsonSkipName(jsonObject);
        optEntity.jsonStartTime(jsonObject);
        optEntity.jsonEndTime(jsonObject);
        optEntity.jsonDepart(jsonObject);
        optEntity.jsonUserType(jsonObject);
        optEntity.jsonCollege(jsonObject);
        optEntity.jsonFamily(jsonObject);
        optEntity.jsonBusinessUnit(jsonObject);
        optEntity.jsonCorps(jsonObject);
        optEntity.jsonState(jsonObject);
        optEntity.jsonCreateTime(jsonObject);
        optEntity.jsonOperateTime(jsonObject);
        optEntity.jsonCreater(jsonObject);
        optEntity.jsonUpdater(jsonObject);
        optEntity.jsonDeleteFlag(jsonObject);
        optEntity.jsonAppid(jsonObject);
        optEntity.jsonPagePath(jsonObject);
        optEntity.jsonOriginalId(jsonObject);

        return optEntity ;
    }
}

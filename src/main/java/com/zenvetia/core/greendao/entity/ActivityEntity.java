/*
 * Holds one activity item in public fields. parseJsonObject fills these fields from a JSON object
 * with the lenient opt getters, and parseJsonArray maps each array element through it.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityEntity {
    public int hotActivityId;
    public String title;
    public String imageUrl;
    public int skipType;
    public int skipId;
    public String skipName;
    public int status;

    public static ActivityEntity parseJsonObject(JSONObject jsonObject) {
        ActivityEntity entity = new ActivityEntity();
        // A null object produces an entity with all fields left at their defaults, not null.
        if (jsonObject == null) {
            return entity;
        }
        // optInt gives 0 and optString gives an empty string when a key is missing or cannot be
        // converted, so parsing never throws.
        entity.hotActivityId = jsonObject.optInt("hotActivityId");
        entity.title = jsonObject.optString("title");
        entity.imageUrl = jsonObject.optString("imageUrl");
        entity.skipType = jsonObject.optInt("skipType");
        entity.skipId = jsonObject.optInt("skipId");
        entity.skipName = jsonObject.optString("skipName");
        entity.status = jsonObject.optInt("status");
        return entity;
    }

    public static List<ActivityEntity> parseJsonArray(JSONArray jsonArray) {
        List<ActivityEntity> list = new ArrayList<>();
        if (jsonArray != null) {
            int size = jsonArray.length();
            if (size < 1)
                return list;
            for (int i = 0; i < size; i++) {
                // An element that is not an object comes back as null and still turns into a
                // default entity, so the list gets one entry per element.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ActivityEntity entity = ActivityEntity.parseJsonObject(jsonObject);
                if (entity != null) {
                    list.add(entity);
                }
            }
        }
        return list;
    }
}

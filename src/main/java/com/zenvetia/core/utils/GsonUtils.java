/*
 * Wraps Gson to convert between JSON text and objects, returning null instead of throwing when the
 * input is empty or Gson reports a parse or IO error. Each call builds a fresh Gson. Reads use the
 * "yyyy-MM-dd HH:mm:ss" date format, and both directions handle complex map keys. toMap flattens
 * an object into a string map by serializing it and reading back its top-level fields.
 */
package com.zenvetia.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class GsonUtils {

    /**
     * Returns null for empty text, a null class, or JSON that Gson cannot parse.
     */
    public static <T> T fromJson2(String jsonString, Class<T> clazz) {
        T object = null;
        if (!TextUtils.isEmpty(jsonString) && clazz != null) {
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").enableComplexMapKeySerialization().create();
                object = gson.fromJson(jsonString, clazz);
            } catch (JsonParseException e) {
            }
        }
        return object;
    }

    /**
     * The TypeToken carries the generic list type, which a plain Class cannot. Null is returned
     * under the same conditions as fromJson2.
     */
    public static <T> List<T> fromJsonList(String jsonString, TypeToken<List<T>> typeToken) {
        List<T> list = null;
        if (!TextUtils.isEmpty(jsonString) && typeToken != null) {
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").enableComplexMapKeySerialization().create();
                list = gson.fromJson(jsonString, typeToken.getType());
            } catch (JsonParseException e) {
            }
        }
        return list;
    }

    public static <T> String toJson2(T object) {
        String jsonString = null;
        // Null in gives null out; a JsonIOException during writing also gives null.
        if (object == null) {
            return null;
        }
        try {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            jsonString = gson.toJson(object);
        } catch (JsonIOException e) {
        }
        return jsonString;
    }

    /**
     * Round-trips the org.json object through its string form into Gson.
     */
    public static <T> T fromJsonObject(JSONObject jsonObject, Class<T> clazz) {
        T object = null;
        if (jsonObject != null && clazz != null) {
            object = fromJson2(jsonObject.toString(), clazz);
        }
        return object;
    }

    /**
     * Top-level fields only. Nested objects and arrays whose size is not 1 are kept as JSON text,
     * while primitives and one-element arrays become plain strings. For example,
     * {"a":1,"b":[2],"c":[3,4]} gives a="1", b="2", c="[3,4]".
     */
    public static Map<String, String> toMap(Object object) {
        if (object == null) {
            return null;
        }

        String json = toJson2(object);
        // Null or empty serialized text gives null rather than an empty map.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        // On a JsonParseException, the map returned holds whatever entries were added before it.
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(json).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                if (entry.getValue() instanceof JsonObject
                        || (entry.getValue().isJsonArray() && entry.getValue().getAsJsonArray().size() != 1)) {
                    params.put(entry.getKey(), entry.getValue().toString());
                } else {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (JsonParseException e) {
        }
        return params;
    }
}

package com.zenvetia.core.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个与json 有关的工具类 做一些与juson 对象相关的便捷动作
 */
public class JsonUtils {

    /**
     * 检查 json 中是否 包含目标值，且值不是 null
     *
     * @param jsonObject Json 对象
     * @param key        需要从 jsonObject 中查找的key
     * @return 如果有，且不是 null 那么返回 true
     */
    public static boolean hasKey(JSONObject jsonObject, String key) {
        // False for a JSON null too, so every getter below returns its default for null.
        if (jsonObject != null && !TextUtils.isEmpty(key) &&
                jsonObject.has(key) && !jsonObject.isNull(key)) {
            return true;
        }
        return false;
    }

    /**
     * 提供一个方法，获取 double 类型
     *
     * @param parent The Json
     * @param key    目标值的 key
     * @return double 有则返回对应的数字， 没有则返回 0
     */
    public static double getDouble(JSONObject parent, String key) {
        return getDoubleOr(parent, key, 0.0d);
    }

    /**
     * 获取一个 JsonArray
     *
     * @param parent json
     * @param key    目标 key
     * @return array 成功返回，失败返回 null
     */
    public static JSONArray getJsonArray(JSONObject parent, String key) {
        // Also null when the value is present but not an array.
        return hasKey(parent, key) ? parent.optJSONArray(key) : null;
    }

    /**
     * 返回值为 int
     *
     * @param parent Json
     * @param key    目标 key
     * @return int 有则返回对应的数字， 没有则返回 0
     */
    public static int getInt(JSONObject parent, String key) {
        return getIntOr(parent, key, 0);
    }

    /**
     * 获取一个 String
     *
     * @return 获取不到，或解析异常 返回 ""
     */
    public static String getString(JSONObject parent, String key) {
        return getStringOr(parent, key, "");
    }

    /**
     * 获取一个 Int
     *
     * @param parent       Json
     * @param key          目标 key
     * @return int
     */
    public static int getIntOr(JSONObject parent, String key, int defaultValue) {
        if (hasKey(parent, key)) {
            // optInt coerces numeric strings, e.g. "12" becomes 12. Text that is not a number
            // gives defaultValue.
            return parent.optInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 返回值为 double
     *
     * @param parent       The Json
     * @param key          目标值的 key
     * @return double
     */
    public static double getDoubleOr(JSONObject parent, String key, double defaultValue) {
        if (hasKey(parent, key)) {
            return parent.optDouble(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取一个 String 类型的 值
     *
     * @param parent       json 解析部分
     * @param key          字段名
     * @param defaultValue 默认值，解析异常，以及获取不到值的情况下，返回的值
     * @return String
     */
    public static String getStringOr(JSONObject parent, String key, String defaultValue) {
        if (hasKey(parent, key)) {
            // Non-string values come back as their text, e.g. 3 becomes "3".
            return parent.optString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 将一个字符串，解析成 json Object
     *
     * @param jsonRaw 字符串
     * @return jsonObject
     */
    public static JSONObject parseJsonObject(String jsonRaw) {
        try {
            // Malformed text gives null instead of an exception.
            return new JSONObject(jsonRaw);
        } catch (JSONException e) {
            return null;
        }
    }

}

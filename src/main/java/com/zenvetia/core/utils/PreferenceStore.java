/*
 * Wraps one private SharedPreferences file as a process-wide singleton for storing and reading
 * long, boolean, int and String values by key. Writes funnel through putValue, which picks the
 * typed editor call from the value's runtime class, while reads go straight to the preferences.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * Runs at most once per process through getInstance, so the Context from the first call opens
     * the preferences and later Context arguments are ignored.
     */
    private PreferenceStore(Context context){
        preferences = context.getSharedPreferences("yzgkj_sp",Context.MODE_PRIVATE);
    }

    /**
     * 单例 DCL
     */
    public static PreferenceStore getInstance(Context context){
        if (instance == null){
            synchronized (PreferenceStore.class) {
                if (instance == null)
                    instance = new PreferenceStore(context);
            }
        }
        return instance;
    }

    /**
     * Each put overload boxes its value and hands it to putValue, which writes synchronously with
     * commit.
     */
    public void put(String key, long value){
        this.putValue(key, value);
    }
    public void put(String key, boolean value){
        this.putValue(key, value);
    }
    public void put(String key, int value){
        this.putValue(key, value);
    }
    public void put(String key, String value){
        this.putValue(key, value);
    }

    public long getLong(String key, long defaultValue){
        return preferences.getLong(key, defaultValue);
    }
    public boolean getBoolean(String key, boolean defaultValue){
        return preferences.getBoolean(key, defaultValue);
    }
    public int getInt(String key, int defaultValue){
        return preferences.getInt(key, defaultValue);
    }
    public String getString(String key, String defaultValue){
        return preferences.getString(key, defaultValue);
    }

    /**
     * Uses apply, so the removal is written to disk asynchronously, unlike putValue which blocks
     * on commit.
     */
    public void remove(String key){
        editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }


    public void putValue(String key, Object value) {
        // A null value is dropped without touching what is stored under the key; call remove to
        // clear a key.
        if(value == null){
            return;
        }

        editor = preferences.edit();

        if(value instanceof String) {
            editor.putString(key, (String)value);
        } else if(value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if(value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if(value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if(value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            // Any other type, e.g. a Double 1.5, is stored as the String "1.5" and can only be
            // read back with getString.
            editor.putString(key, value.toString());
        }

        editor.commit();
    }
}

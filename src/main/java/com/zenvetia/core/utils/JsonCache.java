/*
 * Persists JSON responses to per-URL files in a cache directory under AppUtils.getRootPath() and
 * reads them back. save wraps the response with an optional owning user id and an absolute expiry
 * time, encrypts the JSON text with AesCipher and writes it; load decrypts and parses it, then
 * returns the stored response only if the entry has no user id or matches
 * AccountUtils.getUserId(context), and has not expired. Both sides name the file with
 * toCacheFileName, so they must be given the same URL. Failures on load yield an empty JSONObject,
 * not an exception.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvetia.core.net.security.AesCipher;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class JsonCache {

    public static void save(Context context, String url, JSONObject response) {
        // With no user id and expire 0, the entry is readable by any user and never expires.
        save(context, url, "", 0, response);
    }

    /**
     * Exceptions are swallowed and "" is returned, so an empty file gets written; load then fails
     * to parse it and returns an empty object.
     */
    private static String encrypt(String content) {
        String encrypt = "";
        try {
            encrypt = AesCipher.encrypt(content, AesCipher.APP_CODE_KEY);
        } catch (Exception e) {
        }
        return encrypt;
    }

    private static String toCacheFileName(String url) {

        String path = "";

        if (url != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                path = AppUtils.toFileName(uri.getPath());
            }
        }

        if (TextUtils.isEmpty(path)) {
            // A URL with no path, or one Uri cannot parse into a path, falls back to the whole
            // string.
            path = AppUtils.toFileName(url);
        }

        path = path + ".txt";
        return path;
    }

    public static void save(Context context, String url, String userId, long expire, JSONObject response) {
        JSONObject cache = new JSONObject();

        try {
            if (!TextUtils.isEmpty(userId)) {
                cache.put("userId", userId);
            }


            cache.put("response", response);
            if (expire > 0) {
                // Stored as an absolute timestamp: expire 60000 saved at time T gives expireTime T
                // + 60000, checked against the clock in isNotExpired.
                cache.put("expireTime", expire + System.currentTimeMillis());
            } else {
                // Long.MAX_VALUE is the same value isNotExpired assumes when the field is absent,
                // so such entries never expire.
                cache.put("expireTime", Long.MAX_VALUE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        File dir = new File(AppUtils.getRootPath() + "/zenvetia_lite_cache/");
        if (!dir.exists()) {
            // mkdir creates only this last directory, so the root path must already exist or the
            // later file creation fails and save returns silently.
            dir.mkdir();
        }

        File file = new File(AppUtils.getRootPath() + "/zenvetia_lite_cache/" + toCacheFileName(url));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                return;
            }
        }


        BufferedSink sink = null;
        try {
            // Okio.sink on a File truncates it, so an existing entry is fully replaced.
            sink = Okio.buffer(Okio.sink(file));
            // getBytes uses the platform default charset, matching the new String(bytes) decoding
            // in load.
            sink.write(encrypt(cache.toString()).getBytes());
            sink.flush();
            sink.close();


        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            if (sink != null) {

                try {
                    sink.close();
                } catch (IOException e) {

                }
            }
        }
    }

    public static void loadAsync(Context context, String url, JsonCacheCallback callback) {
        // Runs on the calling thread; the callback receives the result, possibly an empty object,
        // before this method returns.
        JSONObject json = load(context, url);
        if (callback != null) {
            callback.onLoaded(json);
        }
    }

    public static JSONObject load(Context context, String url) {
        File file = new File(AppUtils.getRootPath() + "/zenvetia_lite_cache/" + toCacheFileName(url));
        JSONObject json = new JSONObject();
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(file));

            byte[] bytes = source.readByteArray();
            String data = new String(bytes);

            data = decrypt(data);


            JSONObject cache = new JSONObject(data);

            boolean isEffective = true;


            // Short-circuit order means expiry is only checked for an entry that belongs to the
            // current user.
            isEffective = isEffective && isSameUser(context, cache);


            isEffective = isEffective && isNotExpired(cache);
            if (isEffective) {
                // A missing "response" key throws JSONException, which is caught below, leaving
                // the empty object.
                json = cache.getJSONObject("response");
            }

        } catch (FileNotFoundException e) {


        } catch (IOException e) {


        } catch (JSONException e) {


        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                }
            }
        }

        return json;

    }

    private static boolean isSameUser(Context context, JSONObject json) {
        // Entries saved without a user id pass for every user; otherwise the stored id must equal
        // the current one exactly.
        return json != null && (!json.has("userId") || json.optString("userId")
                .equals(AccountUtils.getUserId(context)));
    }

    private static boolean isNotExpired(JSONObject json) {
        // Valid through the exact expiry millisecond because the comparison is >=.
        long expireTime = json.optLong("expireTime", Long.MAX_VALUE);
        return expireTime >= System.currentTimeMillis();
    }

    private static String decrypt(String content) {
        String decrypt = "";
        try {
            // On failure "" is returned; new JSONObject("") in load then throws and is caught
            // there.
            decrypt = AesCipher.decrypt(content, AesCipher.APP_CODE_KEY);
        } catch (Exception e) {
            return decrypt;
        }
        return decrypt;
    }

    public interface JsonCacheCallback {
        void onLoaded(JSONObject json);
    }
}

/*
 * Builds a POST request whose form field "data" holds a JSON object that is built up across
 * chained calls. Each put method adds one key to a shared JSONObject and rewrites "data" with the
 * whole object serialized again. Helper methods add user, app and location fields through
 * putObject. build() adds a channel-code header and passes the URL, params, headers and files to a
 * PostFileRequest.
 */
package com.zenvetia.core.network.request;

import android.content.Context;

import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.network.UrlResolver;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostBuilder extends PostFormBuilder {
    /**
     * Created on first use by getJsonData and shared by every put method, so keys pile up across
     * calls.
     */
    protected JSONObject jsonData;

    private JSONObject getJsonData() {
        if (jsonData == null) {
            jsonData = new JSONObject();
        }
        return jsonData;
    }

    @Override
    public RequestCall build() {
        // addParam sends this as a header.
        addParam("appChannelCode", ApiConfig.getAppChannelCode());
        PostFileRequest postFileRequest = new PostFileRequest(url, tag, params, headers, files, id);
        return postFileRequest.build();
    }

    public JsonPostBuilder setData(String data) {
        // A later put call writes the serialized JSON object under this same "data" key.
        super.addParams("data", data);
        return this;
    }

    public JsonPostBuilder addUserId(Context context) {
        putInt("userId", AccountUtils.getUserIdInt(context));
        return this;
    }

    public JsonPostBuilder setResolvedUrl(String url) {
        // URLs starting with "https" also pass through unchanged; other paths go to UrlResolver
        // first.
        if (!url.startsWith("http")) {
            url = UrlResolver.resolve(url);
        }
        super.url(url);
        return this;
    }

    /**
     * 启用非安全性...
     */
    public JsonPostBuilder enableUnsafe() {
        super.addHeader("Unsafe", "True");
        return this;
    }

    public JsonPostBuilder addAppInfo(Context context) {
        putObject("osVersion", "Android" + "-" + android.os.Build.VERSION.SDK_INT);
        putObject("appVersion", AppUtils.getAppVersion(context));
        putObject("channelCode", "CS_APP_ANDROID");
        return this;
    }

    public JsonPostBuilder addParam(String key, String val) {
        // The pair goes into the headers, not the form params.
        super.addHeader(key, val);
        return this;
    }

    public JsonPostBuilder putInt(String key, int data) {
        // The value is stored as text: putInt("userId", 42) gives "userId":"42", while putLong
        // keeps a JSON number.
        putObject(key, Integer.toString(data));
        return this;
    }

    public JsonPostBuilder putLong(String key, long data) {
        putObject(key, data);
        return this;
    }

    public JsonPostBuilder putBoolean(String key, boolean data) {
        putObject(key, Boolean.toString(data));
        return this;
    }

    public JsonPostBuilder putObject(String key, Object data) {
        try {
            // If put throws, the trace is printed and "data" keeps its previous value.
            super.addParams("data", getJsonData().put(key, data).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonPostBuilder addLocation(Context context) {
        String latitude = "";
        String longitude = "";
        String strLatLng = AccountUtils.getLatLng(context);
        // "116.4;39.9" gives longitude 116.4 and latitude 39.9; with fewer than two parts, both
        // stay empty strings.
        String[] arrLatLng = strLatLng.split(";");
        if (arrLatLng.length > 1) {
            longitude = arrLatLng[0];
            latitude = arrLatLng[1];
        }
        putObject("province", AccountUtils.getProvinceName(context));
        putObject("city", AccountUtils.getCityName(context));
        putObject("latitude", latitude);
        putObject("longitude", longitude);
        return this;
    }
}

/*
 * Returns a JSON envelope's resultMessage as a string when the integer "rs" is 1. Otherwise it
 * throws with rsdesp or resultMessage as the text, rsdesp taking precedence, or "rs: N" when both
 * are empty. A null body short-circuits to null before any JSON parsing, and errors are only
 * logged.
 */
package com.zenvetia.core.network.request.callback;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZenvetiaStringCallback extends com.zhy.http.okhttp.callback.Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {

        String body = null;
        try {
            body = response.body().string();
        } catch (IOException e) {
            // The read failure is rethrown unchanged, so the caller sees the original IOException.
            throw e;
        }
        if (body == null) {
            return null;
        }

        JSONObject object = new JSONObject(body);
        String resultMessage = "";
        int rs = object.getInt("rs");
        if (!isSuccess(rs)) {
            if (object.has("resultMessage")) {
                resultMessage = object.getString("resultMessage");
            }
            if (object.has("rsdesp")) {
                resultMessage = object.getString("rsdesp");
            }
            if (!TextUtils.isEmpty(resultMessage)) {
                throw new Exception(resultMessage);
            }
            // Reached only when neither field gave text, so rs 3 yields "rs: 3".
            throw new Exception("rs: " + rs);
        }
        try {
            resultMessage = object.getString("resultMessage");
        } catch (JSONException e) {
            resultMessage = "";
        }

        return resultMessage;
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("ZenvetiaStringCallBack", "ZenvetiaStringCallBack onError : " + e.getMessage());
    }


    public boolean isSuccess(int status) {
        return status == 1;
    }
}

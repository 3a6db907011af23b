/*
 * Parses a JSON envelope whose integer "rs" must be 1 and returns its resultMessage as a
 * JSONArray. On failure, rsdesp overrides resultMessage as the error text, and "rs: N" is used
 * when both are empty.
 */
package com.zenvetia.core.network.request.callback;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonArrayCallback extends com.zhy.http.okhttp.callback.Callback<JSONArray> {


    @Override
    public JSONArray parseNetworkResponse(Response response, int id) throws Exception {

        String body = response.body().string();

        JSONObject object = new JSONObject(body);
        JSONArray resultMessage = null;
        int rs = object.getInt("rs");
        if (!isSuccess(rs)) {
            String message = "";
            if (object.has("resultMessage")) {
                message = object.getString("resultMessage");
            }
            if (object.has("rsdesp")) {
                message = object.getString("rsdesp");
            }
            if (!TextUtils.isEmpty(message)) {
                throw new Exception(message);
            }
            throw new Exception("rs: " + rs);
        }
        try {
            // A missing key or a non-array value throws and is swallowed, so success with an
            // object result returns an empty array.
            resultMessage = object.getJSONArray("resultMessage");
        } catch (Exception ignored) {
        }
        if (null == resultMessage) {
            resultMessage = new JSONArray();
        }
        return resultMessage;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors are only logged; subclasses that need to react must override this.
        if (null != e) {
            Log.e("JSONArrayCallback", "JSONArrayCallback onError : " + e.getMessage());
        }
    }


    public boolean isSuccess(int status) {
        return status == 1;
    }

}

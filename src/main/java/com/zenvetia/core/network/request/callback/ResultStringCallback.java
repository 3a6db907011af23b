/*
 * Returns the string resultMessage of a JSON envelope and also passes it to onResultMessage before
 * the status is checked. A subclass therefore receives the text even when "rs" is not 1 and the
 * parse then throws an exception with no message.
 */
package com.zenvetia.core.network.request.callback;

import android.util.Log;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ResultStringCallback extends com.zhy.http.okhttp.callback.Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        if (body != null) {
            // Logs the full raw body at error level on every response.
            Log.e("mumu", "response: " + body);
        }

        String resultMessage = "";
        JSONObject object = new JSONObject(body);

        try {
            resultMessage = object.getString("resultMessage");
            // Any exception from the subclass hook is swallowed along with a missing key, and
            // resultMessage keeps whatever value was read.
            onResultMessage(resultMessage);
        } catch (Exception ignored) {
        }

        int rs = object.getInt("rs");
        if (!isSuccess(rs)) {
            throw new Exception();
        }
        return resultMessage;
    }

    public abstract void onResultMessage(String result);


    public boolean isSuccess(int status) {
        return status == 1;
    }
}

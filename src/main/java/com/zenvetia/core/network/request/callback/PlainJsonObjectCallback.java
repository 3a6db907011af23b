/*
 * Returns the whole response body as a JSONObject with no status check, throwing only if the body
 * is not a JSON object.
 */
package com.zenvetia.core.network.request.callback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class PlainJsonObjectCallback extends com.zhy.http.okhttp.callback.Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {

        String body = response.body().string();
        return new JSONObject(body);
    }

}

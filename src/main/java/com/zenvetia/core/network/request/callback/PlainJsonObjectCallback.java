package com.zenvetia.core.network.request.callback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class PlainJsonObjectCallback extends c.e.a.a.c.a_2<JSONObject> {

    @Override
    public JSONObject a(Response response, int id) throws Exception {

        String body = response.body().string();
        JSONObject object = new JSONObject(body);
        return object;
    }

}

/*
 * Parses a JSON envelope whose integer "rs" must be 1 and returns its resultMessage as a
 * JSONObject, or an empty object when it is missing or not an object. On failure it always throws,
 * with rsdesp overriding resultMessage, and with an empty message when neither is present. The
 * body is read only once, so nothing else can consume it. getDataString reuses the request body to
 * pull one line out of multipart uploads.
 */
package com.zenvetia.core.network.request.callback;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonObjectCallback extends com.zhy.http.okhttp.callback.Callback<JSONObject> {


    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {

        String body = response.body().string();
        String data = "data:      " + getDataString(response.request());


        JSONObject object = new JSONObject(body);
        JSONObject resultMessage = null;
        int rs = object.getInt("rs");
        if (!isSuccess(rs)) {
            String message = "";
            if (object.has("resultMessage")) {
                message = object.getString("resultMessage");
            }
            if (object.has("rsdesp")) {
                message = object.getString("rsdesp");
            }
            // Unlike the sibling callbacks, there is no "rs: N" fallback, so the exception message
            // can be empty.
            throw new Exception(message);
        }
        try {
            // Throws for a missing key or a non-object value, which the catch turns into the
            // empty-object default below.
            resultMessage = object.getJSONObject("resultMessage");
        } catch (Exception ignored) {
        }
        if (null == resultMessage) {
            resultMessage = new JSONObject();
        }
        return resultMessage;
    }

    /**
     * Only multipart bodies yield text: the fifth serialized line, index 4; other types or bodies
     * of fewer than five lines give "".
     */
    private String getDataString(Request request) {
        RequestBody requestBody = request.body();
        if (requestBody == null) return "";
        String dataString = "";
        MediaType mediaType = requestBody.contentType();
        String request_body = read_body_as_string(request);
        if (mediaType.toString().contains("multipart/form-data")) {
            String[] arr = request_body.split("\\r?\\n");
            if (arr.length > 4) {
                dataString = arr[4];
            }
        }
        return dataString;
    }

    /**
     * Writes the request body into an in-memory buffer and decodes it as UTF-8; an IOException
     * yields a fixed text instead of failing the parse.
     */
    private static String read_body_as_string(final Request request) {
        try {
            Request copy = request.newBuilder().build();
            okio.Buffer buffer = new okio.Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        if (null != e) {
            Log.e("JSONObjectCallback", "JSONObjectCallback onError : " + e.getMessage());
        }
    }


    /**
     * Public and non-static, so a subclass can widen what counts as success.
     */
    public boolean isSuccess(int status) {
        return status == 1;
    }

}

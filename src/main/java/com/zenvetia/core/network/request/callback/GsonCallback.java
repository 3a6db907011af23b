/*
 * Base for callbacks that check a JSON envelope and hand its resultMessage to subclasses as a Gson
 * tree. parseResult reads the body once and requires an integer "rs". Only rs 1 counts as success;
 * any other value throws with the server's text or "rs: N". On success it returns resultMessage,
 * or an empty object when that key is absent. The shared gson instance and resolveResultType let
 * subclasses turn that tree into their declared type T.
 */
package com.zenvetia.core.network.request.callback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class GsonCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> {
    /**
     * One static instance shared by all subclasses; dates use the fixed pattern, and maps with
     * non-string keys are written as arrays of entries rather than through toString keys.
     */
    public static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .enableComplexMapKeySerialization()
            .create();

    @NonNull
    protected static JsonElement parseResult(Response response) throws Exception {
        String body = response.body().string();
        String data = "data:      " + getDataString(response.request());

        JsonObject object = new JsonParser().parse(body).getAsJsonObject();
        JsonElement resultMessage = null;
        // A missing or non-numeric "rs" throws here, so every body must carry it.
        int rs = (object.get("rs").getAsInt());
        if (!isSuccess(rs)) {
            String message = "";
            // "resultMessage" takes precedence over "rsdesp" when both are present
            if (object.has("rsdesp")) {
                message = object.get("rsdesp").getAsString();
            }
            if (object.has("resultMessage")) {
                message = object.get("resultMessage").getAsString();
            }
            // With no usable text, the code alone is reported, so rs 0 gives the message "rs: 0".
            if (!TextUtils.isEmpty(message)) {
                throw new Exception(message);
            }
            throw new Exception("rs: " + rs);
        }
        try {
            resultMessage = object.get("resultMessage");
        } catch (Exception ignored) {
        }
        // Only an absent key yields Java null here; a JSON null value comes back as JsonNull and
        // is returned as is.
        if (null == resultMessage) {
            resultMessage = new JsonObject();
        }
        return resultMessage;
    }

    /**
     * For multipart bodies, returns the fifth line, index 4, of the serialized body; any other
     * media type, or a body shorter than five lines, gives an empty string.
     */
    private static String getDataString(Request request) {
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

    private static String read_body_as_string(final Request request) {
        try {
            Request copy = request.newBuilder().build();
            okio.Buffer buffer = new okio.Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            // A failed write returns this fixed text instead of throwing, so logging never breaks
            // parsing.
            return "did not work";
        }
    }


    /**
     * Works only when the direct subclass names a concrete type, as in extends GsonCallback<User>,
     * which yields User.
     */
    protected Type resolveResultType() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return type.getActualTypeArguments()[0];
    }

    public static boolean isSuccess(int status) {
        return status == 1;
    }


}

/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
 * an OkHttp interceptor that logs each request and response with android.util.Log and
 * passes the response on unchanged (a text body is read through peekBody).
 */
package com.zhy.http.okhttp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggerInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag) {
        this(tag, false);
    }

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        if (request.headers().size() > 0) {
            Log.d(tag, "headers: " + request.headers().toString().trim());
        }
        if (request.body() != null && request.body().contentType() != null) {
            Log.d(tag, "request content-type: " + request.body().contentType());
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(tag, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
        Log.d(tag, "<-- " + response.code() + " " + response.message() + " " + response.request().url());
        if (showResponse) {
            ResponseBody body = response.body();
            MediaType type = body != null ? body.contentType() : null;
            if (type != null && isText(type)) {
                Log.d(tag, "response body: " + response.peekBody(MAX_LOGGED_BODY).string());
            } else if (type != null) {
                Log.d(tag, "response body: (" + type + ", not logged)");
            }
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if ("text".equals(type.type())) {
            return true;
        }
        String sub = type.subtype();
        return sub.contains("json") || sub.contains("xml") || sub.contains("html")
                || sub.contains("x-www-form-urlencoded");
    }
}

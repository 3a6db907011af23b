/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
 * one request description that turns into an okhttp3.Request. Subclasses give the body
 * (buildRequestBody) and the method (buildRequest). Fields in the library's order:
 * url, tag, params, headers, id.
 */
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params,
                            Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** Throws IllegalArgumentException/NullPointerException (from OkHttp) for a missing or bad url. */
    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return buildRequest(builder, buildRequestBody());
    }

    public int getId() {
        return id;
    }
}

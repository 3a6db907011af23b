/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
 * holds the one shared OkHttp 3 client and hands out request builders. Written from the
 * app's calls (RequestBuilders, BaseApplication, ImageConfig, ImageDownloader).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private OkHttpClient okHttpClient;

    /** A null client means a default {@code new OkHttpClient()}. */
    public OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /**
     * Installs the client used by every request. A later call with a non-null client replaces
     * the client of the shared instance, so the app's configured client wins even if
     * {@link #getInstance()} ran first.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils(okHttpClient);
            } else if (okHttpClient != null) {
                instance.okHttpClient = okHttpClient;
            }
            return instance;
        }
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}

package com.zenvetia.core.net.security;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor of the shared client. Bodies travel as plain text and responses stay plain JSON;
 * the {@code Unsafe: True} marker that builders set for this interceptor is taken off before sending.
 */
public class EncryptionInterceptor implements Interceptor {
    private final Context context;

    public EncryptionInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The marker is meant for this interceptor only, so it is dropped before sending; requests
        // without it go out unchanged.
        if (request.header("Unsafe") != null) {
            request = request.newBuilder().removeHeader("Unsafe").build();
        }
        return chain.proceed(request);
    }
}

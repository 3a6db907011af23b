package com.zenvetia.core.network;

import com.zenvetia.core.device.ApiConfig;

/** Turns a relative legacy API path into an absolute URL on {@link ApiConfig#getBaseUrl()}. */
public class UrlResolver {

    public static String resolve(String relativeUrl) {
        String path = relativeUrl == null ? "" : relativeUrl.trim();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return ApiConfig.getBaseUrl() + path;
    }
}

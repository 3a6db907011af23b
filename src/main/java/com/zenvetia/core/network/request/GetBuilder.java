/*
 * Builds GET requests: relative paths are expanded to full URLs, and each build adds an
 * appChannelCode header.
 */
package com.zenvetia.core.network.request;

import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.network.UrlResolver;
import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends com.zhy.http.okhttp.builder.GetBuilder {
    @Override
    public GetBuilder url(String url) {
        setResolvedUrl(url);
        return this;
    }

    public GetBuilder setResolvedUrl(String url) {
        if (!url.startsWith("http")) {
            url = UrlResolver.resolve(url);
        }
        super.url(url);
        return this;
    }

    @Override
    public RequestCall build() {
        // Added on every build call, so callers never set this header themselves.
        addHeader("appChannelCode", ApiConfig.getAppChannelCode());
        return super.build();
    }
}

package com.zenvetia.core.network.request;

import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.network.UrlResolver;

public class GetBuilder extends c.e.a.a.b.a_2 {
    @Override
    public c.e.a.a.b.c_2 a(String url) {
        setResolvedUrl(url);
        return this;
    }

    public GetBuilder setResolvedUrl(String url) {
        if (!url.startsWith("http")) {
            url = UrlResolver.resolve(url);
        }
        super.a(url);
        return this;
    }

    @Override
    public c.e.a.a.e.e_2 a() {
        a("appChannelCode", ApiConfig.getAppChannelCode());
        return super.a();
    }
}

/*
 * Static factories, each returning a fresh builder per call, so no builder state is shared between
 * requests.
 */
package com.zenvetia.core.network.request;

public class RequestBuilders extends com.zhy.http.okhttp.OkHttpUtils {
    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static JsonPostBuilder newJsonBuilder() {
        return new JsonPostBuilder();
    }

    public static PostFileBuilder newFileBuilder() {
        return new PostFileBuilder();
    }

    /**
     * Protected, so only subclasses can create an instance. The factories above need none, and
     * null is passed to the library constructor.
     */
    protected RequestBuilders() {
        super(null);
    }
}

package com.zenvetia.core.network.request;

public class RequestBuilders extends c.e.a.a.a_2 {
    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static JsonPostBuilder newJsonBuilder() {
        return new JsonPostBuilder();
    }

    public static PostFileBuilder newFileBuilder() {
        return new PostFileBuilder();
    }

    protected RequestBuilders() {
        super(null);
    }
}

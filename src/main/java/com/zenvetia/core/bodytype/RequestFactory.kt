package com.zenvetia.core.bodytype

class RequestFactory {
    companion object {
        fun newRequestBuilder(): RequestBuilder {
            return RequestBuilder()
        }
    }
}

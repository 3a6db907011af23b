/*
 * Static entry point that hands out a fresh RequestBuilder per call.
 */
package com.zenvetia.core.bodytype

class RequestFactory {
    companion object {
        @JvmStatic
        fun newRequestBuilder(): RequestBuilder {
            return RequestBuilder()
        }
    }
}

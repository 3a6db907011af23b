/*
 * Asks a remote config endpoint for the visitor_mode_switch key and passes a yes/no answer to a
 * caller's callback. A local gate is checked first, and when it refuses, the callback gets false
 * at once with no request made.
 */
package com.melsanor.zikao.xintiku.ui.launching

import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import okhttp3.Call
import org.json.JSONObject

class VisitorModeHelper {

    /**
     * Gets one result per requestVisitorMode call, from the gate, the response or the error path.
     */
    interface VisitorModeCallback {
        fun onResult(allowed: Boolean)
    }

    companion object {

        // Asks the config service whether the visitor mode switch is on; any failure reports false.
        @JvmStatic
        fun requestVisitorMode(callback: VisitorModeCallback) {
            if (!isVisitorModeAllowed()) {
                callback.onResult(false)
                return
            }
            val requestBuilder = RequestFactory.newRequestBuilder()
            requestBuilder.appendPath(ApiConfig.getZenvetiaApi(), "/bit16/ko/config/get")
            requestBuilder.addAppKey()
            requestBuilder.addObjectParam("keys", "visitor_mode_switch")
            requestBuilder.buildWithData().execute(object : JsonObjectCallback() {
                override fun onResponse(data: JSONObject?, requestId: Int) {
                    // A null body or a missing key both give false, while
                    // {"visitor_mode_switch":true} gives true.
                    val switchEnabled = data?.optBoolean("visitor_mode_switch", false) ?: false
                    callback.onResult(switchEnabled)
                }

                override fun onError(call: Call?, e: Exception?, requestId: Int) {
                    // Runs the base error handling before reporting false.
                    super.onError(call, e, requestId)
                    callback.onResult(false)
                }
            })
        }

        private fun isVisitorModeAllowed(): Boolean {
            return true
        }
    }
}

/*
 * Checks that the app for the chosen pay method is usable and that the amount is positive, then
 * posts the request fields to the single-pay endpoint. PaySingleCallback receives the reply. It
 * reports completion or the exception message to the caller's optional PayCallback. A reply counts
 * as success only when its result string equals "1".
 */
package com.zenvetia.core.utils.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.zenvetia.core.bodytype.JsonObjectCallback
import com.zenvetia.core.bodytype.PostRequest
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.utils.AppUtils2
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.VersionUtils
import okhttp3.Call

class PayHelper {
    fun pay(context: Activity, reqParam: PayReqParam, payCallback: PayCallback?, realFlag: String?) {
        // Codes other than the two constants always pass this check. For the two known codes, a
        // toast names the app to install and no request is sent.
        if (!isPayMethodAvailable(context, reqParam.payMethodCode)) {
            when (reqParam.payMethodCode) {
                "FM_ALIPAY" -> ToastUtils.showToast(context, "支付宝未安装，请安装后重试。")
                "FM_WEIXIN" -> ToastUtils.showToast(context, "微信未安装，请安装后重试。")
            }
            return
        }
        if (TextUtils.isEmpty(reqParam.payAmountInput) || reqParam.payAmountInput!!.toDouble() <= 0) {
            ToastUtils.showToast(context, "支付金额不能为0")
            return
        }
        RequestFactory.newRequestBuilder().run {
            url(ApiConfig.baseUrl() + "/tradeApi/trade/paySingle")
            addAppKey()
            setUnsafe()
            addParamsFromObject(reqParam)
            setBodyType(PostRequest.BodyType.CommonType)
            build()
        }.execute(PaySingleCallback(payCallback, reqParam))
    }

    /**
     * 判断对应支付方式（微信、支付宝）应用是否安装
     */
    fun isPayMethodAvailable(context: Context, payMethodCode: String?): Boolean {
        return when (payMethodCode) {
            "FM_WEIXIN" -> AppUtils2.isEnabled(context)
            "FM_ALIPAY" -> VersionUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")
            else -> true
        }
    }

    /**
     * These constants match the string literals compared in pay and isPayMethodAvailable.
     */
    companion object PayBank {
        const val PAY_METHOD_WEIXIN = "FM_WEIXIN" //微信APP支付
        const val PAY_METHOD_ALIPAY = "FM_ALIPAY" //支付宝APP支付
    }

    class PaySingleCallback(
        private val payCallbacks: PayCallback?,
        private val reqParam: PayReqParam
    ) : JsonObjectCallback<PayResponse>() {

        override fun onResponse(response: PayResponse?, id: Int) {
            // onFinish fires on every response before the payload is checked. A null reply or a
            // missing payParam still ends the caller's wait.
            payCallbacks?.onFinish()
            val payParam = (response ?: return).payParam ?: return
            when (reqParam.payMethodCode) {
                PAY_METHOD_ALIPAY -> {
                }
                PAY_METHOD_WEIXIN -> {
                    if (payParam.isJsonObject) {
                        payParam.asJsonObject
                    }
                }
            }
        }

        override fun isSuccess(result: String): Boolean {
            // Only a result exactly equal to "1" is accepted as success.
            return TextUtils.equals(result, "1")
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            // The base handling runs first. The caller then gets only the exception message, which
            // may be null.
            super.onError(call, e, id)
            payCallbacks?.onError(e.message)
        }

    }
}

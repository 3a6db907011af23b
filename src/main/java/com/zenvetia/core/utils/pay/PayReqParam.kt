/*
 * Builds the request body for starting a payment. createPayParam sets the terminal type and method
 * code, and attaches the IP and app id only for FM_WEIXIN. orderNumber and payAmountInput stay
 * null for the caller to fill.
 */
package com.zenvetia.core.utils.pay

import android.content.Context

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.WechatConfig
import com.zenvetia.core.utils.IpAddressUtil

data class PayReqParam(
        var orderNumber: String? = null,
        var payMethodCode: String? = null,
        var payAmountInput: String? = null,
        var termType: String? = null,
        var payBizContent: PayBizContent? = null
) : IKeepEntity {

    data class PayBizContent(
            var userIp: String? = null,
            var appId: String = ""
    ) : IKeepEntity

    companion object {
        fun createPayParam(mContext: Context, payType: String): PayReqParam {
            return PayReqParam().apply {
                this.termType = "mobileApp"
                this.payMethodCode = payType
                // This is an exact, case-sensitive match; any other code leaves payBizContent
                // null.
                if ("FM_WEIXIN" == payType) {
                    PayBizContent().apply {
                        this.userIp = IpAddressUtil.getIpAddress(mContext)
                        this.appId = WechatConfig.wechatAppId
                        // Here this is the new PayBizContent, while payBizContent resolves to the
                        // outer PayReqParam's property.
                        payBizContent = this
                    }
                }
            }
        }
    }
}

package com.melsanor.zikao.xintiku.ui.launching

/**
 * 微信登录回调
 */
interface WxLoginCallback {

    fun onPhoneChecked(mobile: String, sms: String)

    fun onLoginResult(code: String, mobile: String, token: String, isNew: Boolean)

    fun onCodeSent(mobile: String, type: Int)

    fun onBindResult(mobile: String, token: String, isNew: Boolean)

    fun onError(code: String)
}

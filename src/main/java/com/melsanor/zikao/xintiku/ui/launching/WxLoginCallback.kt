package com.melsanor.zikao.xintiku.ui.launching

/**
 * 微信登录回调
 */
interface WxLoginCallback {

    fun onPhoneChecked(status: String, message: String)

    fun onLoginResult(token: String, userId: String, message: String, success: Boolean)

    fun onCodeSent(message: String, code: Int)

    fun onBindResult(token: String, message: String, success: Boolean)

    fun onError(message: String)
}

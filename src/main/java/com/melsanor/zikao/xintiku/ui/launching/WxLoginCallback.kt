/*
 * Declares, without implementing, five operations for SMS verification codes and for phone or
 * WeChat login, with callers passing phone numbers and codes as strings.
 */
package com.melsanor.zikao.xintiku.ui.launching

/**
 * 微信登录回调
 */
interface WxLoginCallback {

    fun checkSmsCode(mobile: String, code: String)

    fun bindWechatAndLogin(wechatCode: String, mobile: String, smsToken: String, isNew: Boolean)

    fun sendVerifyCode(mobile: String, type: Int)

    fun loginWithSmsToken(mobile: String, smsToken: String, isNew: Boolean)

    fun loginWithWechat(wechatCode: String)
}

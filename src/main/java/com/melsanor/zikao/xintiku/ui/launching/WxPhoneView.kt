/*
 * Callbacks for loading state, the result with a new-user flag and SMS token, messages, and a
 * Context.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.content.Context

import com.zenvetia.core.ui.base.BaseView

interface WxPhoneView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showResult(isNew: Boolean, smsToken: String)
    fun onSmsSent()
    fun showMessage(message: String)
    val context: Context
}

package com.melsanor.zikao.xintiku.ui.launching

import android.content.Context

import com.zenvetia.core.ui.base.QuizOuterWheelRenderer

interface WxPhoneView : QuizOuterWheelRenderer {
    fun showLoading()
    fun hideLoading()
    fun showResult(success: Boolean, message: String)
    fun onSmsSent()
    fun showMessage(message: String)
    val context: Context
}

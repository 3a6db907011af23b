/*
 * Listens for the pay-result broadcast while the activity lives. onCreate registers the receiver,
 * onDestroy unregisters it, and each broadcast is handed to onPayResult, which subclasses may
 * override.
 */
package com.zenvetia.core.utils.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ToastUtils

open class BasePayActivity: BaseActivity() {

    private val resultFilter = IntentFilter("com.melsanor.zikao.xintiku.ACTION_PAY_RESULT")

    /**
     * Lazy, so the same receiver instance is registered and later unregistered.
     */
    private val mResultOfPayReceiver by lazy { ResultOfPayReceiver() }

    private fun registerResultReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is marked not exported, so broadcasts from other apps can't
            // reach it.
            registerReceiver(mResultOfPayReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mResultOfPayReceiver, resultFilter)
        }
    }

    private fun unregisterResultReceiver() {
        unregisterReceiver(mResultOfPayReceiver)
    }

    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onPayResult(context, intent)
        }
    }

    protected open fun onPayResult(context: Context?, intent: Intent?) {
        // A missing extra reads as false and shows the toast. A null intent gives null, which is
        // not false, so nothing is shown.
        if (intent?.getBooleanExtra("bundleData", false) == false) {
            ToastUtils.showToast(this, "支付失败")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterResultReceiver()
    }

}

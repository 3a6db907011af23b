/*
 * Opens the home screen from a given activity, using the intent that the home activity builds; a
 * null activity does nothing.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.app.Activity
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity

/**
 * 统一跳转到首页
 */
class HomeLauncher {

    companion object {
        @JvmStatic
        fun start(activity: Activity?) {
            activity?.let {
                val intent = XtkHomeActivity.createHomeIntent(it)
                it.startActivity(intent)
            }
        }
    }
}

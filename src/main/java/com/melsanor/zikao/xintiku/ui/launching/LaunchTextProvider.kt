package com.melsanor.zikao.xintiku.ui.launching

class LaunchTextProvider {
    // WeChat auth code carried from the WeChat callback to FreeLoginActivity
    var wxCode: String? = null

    fun getLaunchText(): String {
        // Null code yields an empty string, so callers never see null.
        return wxCode ?: ""
    }
}

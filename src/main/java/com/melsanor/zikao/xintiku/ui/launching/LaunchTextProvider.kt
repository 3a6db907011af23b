package com.melsanor.zikao.xintiku.ui.launching

class LaunchTextProvider {
    fun getLaunchText(): String {
        throw NullPointerException()
    }
}

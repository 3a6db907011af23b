/*
 * Declares a generic callback with two outcomes; a failure may carry a null exception.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

/**
 * 结果回调
 */
interface ResultCallback<T> {
    fun onSuccess(t: T)
    fun onFailure(e:Exception?)
}

/*
 * Two LiveData helpers: one picks direct assignment or postValue by the calling thread, and the
 * other maps null strings to empty text.
 */
package com.zenvetia.core.livedata

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/**
 * 主线程直接设值，其它线程 post 到主线程
 */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

/**
 * 绑定到文本：没有值时显示空串
 */
fun LiveData<String>.observeAsText(): LiveData<String> = map { it ?: "" }

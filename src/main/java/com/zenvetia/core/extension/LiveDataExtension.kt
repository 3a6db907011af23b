package com.zenvetia.core.extension

import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.livedata.updateValue
import java.lang.ref.WeakReference

/**
 * LiveData 的初始值
 */
fun <T> MutableLiveData<T>.initValue(value: T) = updateValue(value)

/**
 * 弱引用，持有者（如 Handler）不延长对象的生命
 */
fun <T> T.scope(): WeakReference<T> = WeakReference(this)

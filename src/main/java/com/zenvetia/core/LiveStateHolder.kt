/*
 * Holds one process-wide observable integer state, which starts at -1 until something sets it.
 */
package com.zenvetia.core

import androidx.lifecycle.MutableLiveData

object LiveStateHolder {
    private val liveState = MutableLiveData<Int>(-1)

    fun getLiveState() = liveState
}

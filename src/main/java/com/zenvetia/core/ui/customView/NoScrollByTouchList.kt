/*
 * A RecyclerView whose dispatchTouchEvent returns false without passing events on, so neither the
 * list nor its rows react to touches or drags.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class NoScrollByTouchList(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return true
    }
}

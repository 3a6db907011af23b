/*
 * A LinearLayoutManager whose smooth-scroll requests go through PinTuanSmoothScroller, which is
 * built with the RecyclerView's context, instead of the default scroller.
 */
package com.melsanor.zikao.xintiku.ui.homepage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 使用 PinTuanSmoothScroller 实现自定义 SmoothScrollToPosition
 */
internal class PinTuanLayoutManager protected constructor() : LinearLayoutManager(null) {
    private var context: Context? = null

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The context is read from the RecyclerView on every call, because the manager is
        // constructed without one.
        context = recyclerView?.context
        val linearSmoothScroller: RecyclerView.SmoothScroller = PinTuanSmoothScroller(context)
        // The target must be set before startSmoothScroll hands the scroller to the layout.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}

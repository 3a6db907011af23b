/*
 * Narrows SplitViewSlidingListener to a start/end pair: implementers write onDividerSlideStart and
 * onDividerSlideEnd, while the three position callbacks default to calling the end hook.
 */
package com.melsanor.usercenter.exam.listener

import com.melsanor.usercenter.questionbank.baseview.SplitViewSlidingListener

/**
 * 组合题上下分栏的拖动：停下时（顶部、底部或中间）都算拖动结束
 */
interface ComprehensiveListener : SplitViewSlidingListener {
    fun onDividerSlideStart()

    fun onDividerSlideEnd()

    override fun onSlideToTop() = onDividerSlideEnd()

    override fun onSlideToBottom() = onDividerSlideEnd()

    override fun onSlideToMiddle() = onDividerSlideEnd()
}

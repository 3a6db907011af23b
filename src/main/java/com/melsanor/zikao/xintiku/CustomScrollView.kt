/*
 * Makes a ScrollView scroll itself down in small steps up to a limit set by the caller, driven by
 * a Handler message loop, and can restart from the top. start() sets the limit and listener and
 * posts MSG_AUTO_SCROLL after startDelayTime. Each such message scrolls to scrollOffset, adds
 * scrollStep to it and posts again after scrollingSpeed milliseconds. When scrollOffset passes the
 * limit, or onOverScrolled reports the bottom edge, the listener hears onBottomReached. In loop
 * mode, MSG_LOOP_SCROLL then sets scrollOffset back to 0 and queues the scrolling again. Both
 * isRunning and isAutoToScroll must be true for any step to run.
 */
package com.melsanor.zikao.xintiku

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.widget.ScrollView
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.LogUtils
import java.lang.ref.WeakReference

class CustomScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        ) : ScrollView(context, attrs, defStyleAttr) {

    companion object {
        var MSG_AUTO_SCROLL = 10
        var MSG_LOOP_SCROLL = 11
        var MSG_RESTART = 12
    }

    // 滚动距离
    private var scrollStep = AppUtils.dpToPx(context, 2f).toInt()

    // 是否ScrollView滚动到顶部
    var isAtTop = true
    // 是否ScrollView滚动到底部
    var isAtBottom = false
    // 当前滑动下标
    private var scrollOffset = 0
    // 是否启用自动滚动
    var isRunning = true

    // 启用无限循环 TRUE 是启用 FALSE 是不启用, 默认为不启用
    var isScrollLoop = false

    var startDelayTime = 0L
    var scrollChangeListener: OnScrollChangeListener? = null

    var isAutoToScroll = true
    var scrollingSpeed = 500L
    /**
     * The largest scrollOffset, in pixels, that is still scrolled to; start() replaces it.
     */
    private var scrollPaddingTop = 1000

    interface OnScrollChangeListener {
        fun onTopReached()
        fun onBottomReached()
    }

    /**
     * The Handler is built without a Looper, so it uses the Looper of the thread that constructs
     * the view.
     */
    private val handler = ScrollHandler(this)

    /**
     * Holds the view weakly so pending messages do not keep it alive; once the view is collected,
     * its messages are dropped.
     */
    class ScrollHandler(view: CustomScrollView) : Handler() {
        private val viewRef = WeakReference(view)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val view = viewRef.get() ?: return
            when (msg.what) {
                MSG_AUTO_SCROLL -> {
                    if (view.isRunning && view.isAutoToScroll) {
                        // Example: with a 6 px step and a limit of 1000, it scrolls to 0, 6, … 996
                        // (167 steps, about 83 s at 500 ms each), then 1002 takes the bottom
                        // branch.
                        if (view.scrollOffset <= view.scrollPaddingTop) {
                            view.scrollTo(0, view.scrollOffset)
                            view.scrollOffset += view.scrollStep
                            removeMessages(MSG_AUTO_SCROLL)
                            sendEmptyMessageDelayed(MSG_AUTO_SCROLL, view.scrollingSpeed)
                        } else {
                            if (view.isScrollLoop) {
                                removeMessages(MSG_LOOP_SCROLL)
                                sendEmptyMessageDelayed(MSG_LOOP_SCROLL, view.startDelayTime)
                            }
                            view.scrollChangeListener?.onBottomReached()
                        }
                    }
                }
                MSG_RESTART -> {
                    if (view.isRunning && view.isAutoToScroll) {
                        view.scrollTo(0, view.scrollOffset)
                        // Unlike MSG_AUTO_SCROLL, this message adds only 1 px before normal
                        // stepping resumes.
                        view.scrollOffset ++
                        removeMessages(MSG_AUTO_SCROLL)
                        sendEmptyMessageDelayed(MSG_AUTO_SCROLL, view.scrollingSpeed)
                    }
                }
                MSG_LOOP_SCROLL -> {
                    // 无限循环要做的事情;
                    view.scrollOffset = 0
                    view.isAutoToScroll = true
                    sendEmptyMessageDelayed(MSG_AUTO_SCROLL, view.startDelayTime)
                }
            }
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // At scrollY 0 the view is at the top only when clamped; any other clamped position counts
        // as the bottom.
        if (scrollY == 0) {
            isAtTop = clampedY
            isAtBottom = false
        } else {
            isAtTop = false
            isAtBottom = clampedY
        }
        notifyScrollEdge()
    }

    // 发送消息
    private fun startAutoScroll() {
        isRunning = true
        handler.removeMessages(MSG_AUTO_SCROLL)
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, startDelayTime)
    }

    private fun notifyScrollEdge() {
        if (isAtTop) {
            scrollChangeListener?.onTopReached()
        } else if (isAtBottom) {
            // Cancels the pending step so scrolling stops at the real bottom even if scrollOffset
            // is still below the limit.
            handler.removeMessages(MSG_AUTO_SCROLL)
            // 是否启用无限循环滚动的判断;
            if (!isScrollLoop) {
                // Without loop mode, isRunning stays false, so later messages do nothing until
                // start() is called again.
                isRunning = false // 到底后不滚动
            }
            if (isScrollLoop) {
                // 到底后 循环滚动至顶部
                handler.sendEmptyMessageDelayed(MSG_LOOP_SCROLL, startDelayTime)
            }
            scrollChangeListener?.onBottomReached()
        }
    }

    /**
     * mScrollPaddingTop is the largest offset in pixels to scroll to. The listener replaces any
     * earlier one.
     */
    fun start(mScrollPaddingTop: Int, listener: OnScrollChangeListener) {
        LogUtils.log("iii", "mScrollPaddingTop = $mScrollPaddingTop")
        scrollPaddingTop = mScrollPaddingTop
        scrollChangeListener = listener
        startAutoScroll()
    }

}

/*
 * Smooth scroller that stretches the time LinearSmoothScroller spends on each pixel.
 */
package com.melsanor.zikao.xintiku.ui.homepage

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class PinTuanSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // 每像素耗时放大20倍，减慢滚动速度
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // For example, a 100-pixel scroll at a base of 0.5 ms per pixel takes 1000 ms.
        return super.calculateSpeedPerPixel(displayMetrics) * 20
    }
}

/*
 * Chooses day or night resources for exam options and plays result marks and a shake animation.
 * The night flag is read from the account settings on every call, so a mode switch affects the
 * next lookup without a new instance. getInstance builds a new helper on each call rather than
 * sharing one.
 */
package com.melsanor.usercenter.exam.animation

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.usercenter.R
import com.zenvetia.core.utils.AccountUtils

/**
 * 选项的日间/夜间样式，以及判题后的对错动画（对勾/叉号 Lottie + 选项抖动），每题只播放一次
 */
class OptionAnimationHelper private constructor(private val context: Context) {

    private val night: Boolean
        get() = AccountUtils.isNightMode(context)

    fun normalTextColor(): Int = if (night) R.color.color_value_t50_ffffff else R.color.color_value_323232

    fun resultTextColor(): Int = if (night) R.color.color_value_99ffffff else R.color.white

    fun normalBackground(): Int = if (night) R.drawable.exam_option_normal_night else R.drawable.exam_option_normal

    fun checkedBackground(): Int = if (night) R.drawable.exam_option_checked_night else R.drawable.exam_option_checked

    fun correctBackground(): Int = if (night) R.drawable.exam_option_right_night else R.drawable.exam_option_right

    fun wrongBackground(): Int = if (night) R.drawable.exam_option_wrong_night else R.drawable.exam_option_wrong

    fun correctAnimation(): String = "exam_option_right.json"

    fun wrongAnimation(): String = "exam_option_wrong.json"

    /** 对错标记：play 为 true 时播放动画，否则直接显示最后一帧 */
    fun playResultAnimation(animation: String, view: LottieAnimationView, play: Boolean) {
        view.setAnimation(animation)
        if (play) {
            view.playAnimation()
        } else {
            // Progress 1 jumps to the last frame, so an option judged earlier shows its mark
            // without replaying the animation.
            view.progress = 1f
        }
    }

    /** 选项抖动一次 */
    fun playItemAnimation(view: View, play: Boolean) {
        if (!play) return
        // The shake distance is 6dp converted to pixels. For example, density 3 gives 18px,
        // swinging left, right, left and back to 0 over 300 ms.
        val offset = view.resources.displayMetrics.density * 6
        ObjectAnimator.ofFloat(view, "translationX", 0f, -offset, offset, -offset, 0f).setDuration(300).start()
    }

    companion object {
        fun getInstance(context: Context): OptionAnimationHelper = OptionAnimationHelper(context)
    }
}

package com.melsanor.usercenter.ui.main.bottomtab

import android.graphics.drawable.AnimationDrawable

/**
 * Tab 图标的帧动画；只播一次时，播到最后一帧通知监听者
 */
class HomeTabAnimationDrawable : AnimationDrawable() {

    private var listener: AnimationListener? = null

    fun setAnimationListener(listener: AnimationListener) {
        this.listener = listener
    }

    override fun selectDrawable(index: Int): Boolean {
        val changed = super.selectDrawable(index)
        if (isOneShot && numberOfFrames > 0 && index == numberOfFrames - 1) {
            listener?.onAnimationEnd()
        }
        return changed
    }

    abstract class AnimationListener {
        open fun onAnimationEnd() {}
    }
}

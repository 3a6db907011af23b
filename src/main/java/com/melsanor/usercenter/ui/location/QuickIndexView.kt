package com.melsanor.usercenter.ui.location

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A–Z 快速索引条：按下或滑过某个字母时回调该字母
 */
class QuickIndexView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var listener: OnIndexChangeListener? = null
    private var lastIndex = -1

    fun setOnIndexChangeListener(listener: OnIndexChangeListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellHeight = height.toFloat() / LETTERS.size
        for ((i, letter) in LETTERS.withIndex()) {
            canvas.drawText(letter, width / 2f, cellHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = if (height == 0) -1 else (event.y * LETTERS.size / height).toInt()
                if (index != lastIndex && index in LETTERS.indices) {
                    lastIndex = index
                    listener?.onIndexChanged(LETTERS[index])
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> lastIndex = -1
        }
        return true
    }

    interface OnIndexChangeListener {
        fun onIndexChanged(letter: String)
    }

    companion object {
        private val LETTERS = ('A'..'Z').map { it.toString() }
    }
}

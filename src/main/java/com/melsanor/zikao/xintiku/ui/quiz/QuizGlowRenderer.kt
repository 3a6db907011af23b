/*
 * Paints a full-screen radial gradient that fades from the first to the second blue wheel color.
 * Screen size, colors and paint are fixed at construction, and each draw builds a new shader.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import com.zenvetia.core.utils.AppUtils

class QuizGlowRenderer(context: Context) {

    private val screenWidth: Int = AppUtils.screenWidth(context)
    private val screenHeight: Int = AppUtils.getScreenHeight(context)
    private val centerX: Float = (screenWidth / 2).toFloat()
    /**
     * centerY starts at 0 and nothing here changes it, so the glow is centred on the middle of the
     * top edge.
     */
    private var centerY: Float = 0f
    private val startColor = QuizWheelColors.blue()[0]
    private val endColor = QuizWheelColors.blue()[1]
    private var gradient: RadialGradient? = null
    private val paint = Paint()
    private val bounds = RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat())

    private fun drawGlow(canvas: Canvas) {
        // With the centre at the top middle, a radius equal to the screen height makes the
        // gradient reach endColor exactly at the bottom centre. CLAMP keeps endColor past that
        // point, in the lower corners.
        val radius = screenHeight.toFloat()
        gradient = RadialGradient(centerX, centerY, radius, startColor, endColor, Shader.TileMode.CLAMP)
        paint.shader = gradient
        paint.isAntiAlias = true
        paint.isDither = true
        canvas.drawRect(bounds, paint)
    }

    fun draw(canvas: Canvas) {
        drawGlow(canvas)
    }

}

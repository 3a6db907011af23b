/*
 * Draws the outer quiz wheel: an ellipse filled with a radial gradient, centered 17 dp below the
 * canvas top, with the five question names repeated twice around its rim as ten labels. Geometry
 * and per-label paints are fixed at construction. draw paints the fill, then each label along a
 * short chord of the ellipse. The label at selectedIndex (0 as constructed) is white and larger;
 * the others use the palette text color in the default typeface.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.AtomicFloat
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.cos
import kotlin.math.sin

class QuizOuterWheelRenderer(context: Context) {

    /**
     * Ten entries give ten slots of 36° each; with rotation at 0, index 0 sits at the bottom
     * center.
     */
    private val labels = arrayOf(
        "第一题", "第二题", "第三题", "第四题", "第五题",
        "第一题", "第二题", "第三题", "第四题", "第五题"
    )
    private val labelCount = labels.size
    private val labelPaints = Array(labelCount, { Paint() })
    private val selectedIndex = AtomicInteger(0)
    private val rotation = AtomicFloat(0F)
    private val angleStep = 360f / labels.size
    private val halfStep = angleStep / 2
    /**
     * Slot centers run 90°, 54°, 18°, −18° and so on in canvas degrees, where 90° points straight
     * down.
     */
    private val angles = Array(labelCount, { i -> 90f - i * angleStep })

    private val fillPaint = Paint()

    private val startColor = QuizWheelColors.blue()[0]
    private val endColor = QuizWheelColors.blue()[1]
    private val textColor = QuizWheelColors.blue()[2]
    private val smallTextSize: Float = AppUtils.sp(context, 12f).toFloat()
    private val largeTextSize: Float = AppUtils.sp(context, 20f).toFloat()
    private val labelOffset: Float = AppUtils.dpToPx(context, 10f).toFloat()
    private val screenWidth: Int = AppUtils.screenWidth(context)
    private val centerX: Float = (screenWidth / 2).toFloat()
    /**
     * Positive, unlike the inner wheel, so this ellipse's center lies inside the canvas.
     */
    private val centerY: Float = AppUtils.dpToPx(context, 17f).toFloat()
    private val radiusX: Float = AppUtils.dpToPx(context, 213f).toFloat()
    private val radiusY: Float = AppUtils.dpToPx(context, 187f).toFloat()
    private val bounds: RectF
    private val arcPath: Path
    private var gradient: RadialGradient? = null


    /**
     * bounds must be built before arcPath.addOval uses it, so both are assigned here in this
     * order.
     */
    init {
        bounds = RectF(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY)
        arcPath = Path()
        arcPath.addOval(bounds, Path.Direction.CW)
        for (i in labels.indices) {
            labelPaints[i].color = if (i == selectedIndex.get()) Color.WHITE else textColor
            labelPaints[i].textSize = if (i == selectedIndex.get()) largeTextSize else smallTextSize
            labelPaints[i].textAlign = Paint.Align.CENTER
            labelPaints[i].isAntiAlias = true
            labelPaints[i].isDither = true

        }
    }

    /**
     * A new gradient is created on every draw. Its radius is radiusX, so the horizontal edges
     * reach endColor while the top and bottom, at 187 dp of 213 dp, stop short of it.
     */
    private fun drawGradient(canvas: Canvas) {
        //draw the gradient of wheel
        val radius = radiusX
        gradient = RadialGradient(centerX, centerY, radius, startColor, endColor, Shader.TileMode.CLAMP)
        fillPaint.shader = gradient

        fillPaint.isAntiAlias = true
        fillPaint.isDither = true

        canvas.drawOval(bounds, fillPaint)
    }

    /**
     * For slot 0 at rotation 0 the chord runs from 108° to 72°, left to right across the bottom,
     * and the −labelOffset vertical offset draws the text 10 dp off the chord, on the side toward
     * the center.
     */
    private fun drawLabels(canvas: Canvas) {
        for (i in labels.indices) {
            val labelPath = Path()
            val angle = angles[i] + halfStep + rotation.getFloat()
            val prevAngle = angle - angleStep

            val startX = radiusX * cos(toRadians(angle)) + centerX
            val startY = radiusY * sin(toRadians(angle)) + centerY

            val endX = radiusX * cos(toRadians(prevAngle)) + centerX
            val endY = radiusY * sin(toRadians(prevAngle)) + centerY

            labelPath.moveTo(startX, startY)
            labelPath.lineTo(endX, endY)


            canvas.drawTextOnPath(labels[i], labelPath, 0f, -labelOffset, labelPaints[i])
        }
    }

    private fun toRadians(angle: Float): Float {
        return (angle * Math.PI / 180).toFloat()
    }

    /**
     * Fill first, labels second; reversing them would hide the text under the gradient.
     */
    fun draw(canvas: Canvas) {
        drawGradient(canvas)
        drawLabels(canvas)
    }
}

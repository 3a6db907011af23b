/*
 * Draws a quiz title whose text lines are underlaid with a band in the current risk-level colour.
 * Assigning vmodel redraws the view and registers a riskLevel callback that redraws again on every
 * change. onDraw paints one rectangle per layout line and then lets TextView draw the text on top.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import androidx.databinding.Observable

class QuizTitleTextView(context: Context?, attrs: AttributeSet?) : TextView(context, attrs) {

    private val lineBounds = Rect()
    private val linePaint: Paint = Paint()

    var vmodel: QuizViewModel? = null
        set(value) {
            field = value
            // The redraw happens before the null check, so clearing the model also repaints the
            // bands in the default colour.
            invalidate()
            if (value == null)
                return
            value.riskLevel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    invalidate()
                }
            })
        }

    override fun onDraw(canvas: Canvas?) {
        for (i in 0 until layout.lineCount) {
            // fill the lower half of each text line with the risk level colour
            with(lineBounds) {
                // Suppose a line spans top 0 to bottom 40. Moving top to centerY gives 20, so only
                // the lower half is filled. The right edge is set to where that line's text ends,
                // so the band matches the text width.
                layout.getLineBounds(i, this)
                top = centerY()
                right = layout.getLineRight(i).toInt()
            }
            // Each case takes entry 3 of the matching QuizWheelColors array. A null model or an
            // unknown level falls back to blue.
            linePaint.color = when (vmodel?.riskLevel?.get()) {
                "low" -> QuizWheelColors.blue()[3]
                "middle" -> QuizWheelColors.orange()[3]
                "high" -> QuizWheelColors.red()[3]
                else -> QuizWheelColors.blue()[3]

            }
            canvas!!.drawRect(lineBounds, linePaint)
        }
        // The text is drawn after the rectangles, so it appears over the colour bands.
        super.onDraw(canvas)
    }
}

/*
 * Draws the text again with a horizontal linear gradient shader that spans the full measured
 * width. The colors come from the GradientTextColor styleable attributes. The constructor reads
 * the attributes, and onDraw builds the gradient on each draw and centres the text with it.
 */
package com.zenvetia.core.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView

import com.zenvetia.core.R

@SuppressLint("AppCompatCustomView")
class GradientColorTextView : TextView {

    private var paint: Paint? = null
    private var viewWidth = 0
    private var gradient: LinearGradient? = null
    // 开始颜色
    private var startColor: Int? = null
    // 结束颜色
    private var endColor: Int? = null
    // 属性
    private var attributes: AttributeSet? = null
    // 属性值
    private var defStyleAttr: Int = 0
    // 文字宽高
    private var textBounds = Rect()

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        this.attributes = attrs
        this.defStyleAttr = defStyleAttr
        attributes?.also {
            val array = context?.obtainStyledAttributes(it, R.styleable.GradientTextColor, defStyleAttr, 0)
            text = array?.getString(R.styleable.GradientTextColor_text)
            // These are the fallback colors used when the attribute is absent.
            startColor = array?.getColor(R.styleable.GradientTextColor_startColor, Color.parseColor("#FAD961"))
            endColor = array?.getColor(R.styleable.GradientTextColor_endColor, Color.parseColor("#F76B1C"))
            // Returns the TypedArray to the framework once its values are copied out.
            array?.recycle()
        }
    }

    /**
     * The gradient runs from x=0 to the measured width along y=0, so the colors vary only
     * horizontally, and REPEAT tiles them beyond that span. The start and end colors are always
     * set by the constructor because attrs is non-null. The paint is the TextView's own, so the
     * shader stays on it for the next super.onDraw as well. Centring uses integer division: with a
     * width of 200, a height of 60 and text bounds of 80x20, x = 100-40 = 60 and the baseline y =
     * 30+10 = 40.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        viewWidth = measuredWidth
        paint = getPaint()
        val text = text.toString()
        paint?.getTextBounds(text, 0, text.length, textBounds)
        gradient = LinearGradient(
                0f,
                0f,
                viewWidth.toFloat(),
                0f,
                startColor!!,
                endColor!!,
                Shader.TileMode.REPEAT)
        paint?.shader = gradient
        paint?.apply {
            canvas?.also {
                it.drawText(text, (viewWidth / 2 - textBounds.width() / 2).toFloat(), (measuredHeight / 2 + textBounds.height() / 2).toFloat(), paint!!)
            }
        }
    }
}

/*
 * Paints a colored bar along the bottom of each laid-out text line, behind the glyphs. The bar's
 * color and height come from the line_textView attributes.
 */
package com.zenvetia.core.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView

import com.zenvetia.core.R
import com.zenvetia.core.utils.AppUtils

class LineTextView : TextView {

    /**
     * Created in the three-argument constructor, which both other constructors chain to.
     */
    private val linePaint: Paint

    private val lineBounds: Rect = Rect()

    /**
     * The bar height in pixels. It stays 0, giving empty bars, when there are no attrs.
     */
    private var lineHeight: Int = 0

    // 属性
    private var attributes: AttributeSet? = null

    // 属性值
    private var defStyleAttr: Int = 0


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        linePaint = Paint()
        attributes = attrs
        this.defStyleAttr = defStyleAttr
        initAttributes()
    }

    @SuppressLint("CustomViewStyleable")
    private fun initAttributes() {
        attributes?.also {
            val array = context.obtainStyledAttributes(it, R.styleable.line_textView, defStyleAttr, 0)
            linePaint.color = array.getColor(R.styleable.line_textView_lineColor, Color.parseColor("#005DF2"))
            lineHeight = array.getDimensionPixelSize(R.styleable.line_textView_lineHigh, AppUtils.dpToPx(context, 6f).toInt())
            array.recycle()
        }
    }


    override fun onDraw(canvas: Canvas?) {
        val layout = layout

        // 绘制下划线
        for (i in 0 until layout.lineCount) {
            layout.getLineBounds(i, lineBounds)
            // The bar keeps the line's bottom and is lineHeight tall: with a bottom of 120 and a
            // lineHeight of 18 it covers 102 to 120.
            lineBounds.top = lineBounds.bottom - lineHeight
            // Ends the bar where the text on this line ends instead of at the view's right edge,
            // while the left edge stays from getLineBounds.
            lineBounds.right = layout.getLineRight(i).toInt()
            canvas?.apply {
                drawRect(lineBounds, linePaint)
            }
        }

        // Called after the bars are painted so that the text is drawn on top of them.
        super.onDraw(canvas)
    }
}

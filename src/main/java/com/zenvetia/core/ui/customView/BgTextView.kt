/*
 * Draws the text as a row of equal cells, each holding one character centred on its own copy of a
 * background bitmap. The constructor stores the attributes and style, then initAttributes reads
 * them, decodes the bitmap and sets up the one paint that onDraw uses for both bitmap and text.
 * onDraw first cuts the text to textCount and then places cell i at x = i * (bgWidth + bgMargin).
 */
package com.zenvetia.core.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

import com.zenvetia.core.R
import com.zenvetia.core.utils.AppUtils

class BgTextView : TextView {
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0
    private var bgBitmap: Bitmap? = null
    private var bgTextColor: Int = 0
    private var bgTextSize: Float = 0.toFloat()
    private var bgMargin: Int = 0
    private var bgWidth: Int = 0
    /**
     * Y coordinate of every character's baseline, derived from the cell width and text size.
     */
    private var textBaseline: Float = 0.toFloat()
    private lateinit var paint: Paint
    /**
     * Highest number of characters drawn; any text beyond it is dropped in onDraw.
     */
    private var textCount = 0

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initAttributes()
    }

    @SuppressLint("CustomViewStyleable")
    private fun initAttributes() {
        // The paint is created before the early return so that onDraw never meets an uninitialised
        // lateinit field.
        paint = Paint()
        val array = if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.bg_textView, defStyleAttr, 0)
        } else {
            // Without attributes no bitmap is decoded, so bgBitmap stays null and onDraw draws
            // nothing.
            return
        }
        val resourceId = array.getResourceId(R.styleable.bg_textView_bgResource, R.drawable.label_tv_bg)
        bgTextColor = array.getColor(R.styleable.bg_textView_bgTextColor, Color.BLACK)
        bgTextSize = array.getDimension(R.styleable.bg_textView_bgTextSize, AppUtils.dpToPx(context, 20f))
        bgMargin = array.getDimensionPixelOffset(R.styleable.bg_textView_bgMargin, AppUtils.dpToPx(context, 9f).toInt())
        bgWidth = array.getDimensionPixelOffset(R.styleable.bg_textView_bgWidth, AppUtils.dpToPx(context, 42f).toInt())
        // By the time this runs, the superclass constructor has already set the text, so the
        // default is its length; empty text gives Int.MAX_VALUE, which means no limit.
        textCount = array.getInt(R.styleable.bg_textView_textCount, if (text.isEmpty()) Int.MAX_VALUE else text.length)
        bgBitmap = BitmapFactory.decodeResource(resources, resourceId)
        paint.run {
            color = bgTextColor
            textSize = bgTextSize
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        // Example: bgWidth 42 and bgTextSize 20 give (42 - 20) / 3 + 20 ≈ 27.33.
        textBaseline = ((bgWidth - bgTextSize) / 3 + bgTextSize)
        array.recycle()
    }

    // Draws each character on its own background bitmap instead of the default text rendering
    override fun onDraw(canvas: Canvas?) {
        // This writes the shortened string back into text, so later draws start from the cut text.
        if (textCount < text.length) {
            text = text.subSequence(0, textCount).toString()
        }
        repeat(text.length) { index ->
            bgBitmap?.let {
                // Example: bgWidth 42 and bgMargin 9 put index 2 at 102.
                val startWidth = (bgWidth + bgMargin) * index
                canvas?.drawBitmap(it, startWidth.toFloat(), 0f, paint)
                // Because textAlign is CENTER, x is the cell middle; 2.toFloat() makes the
                // division floating-point, so 42 gives 21.
                canvas?.drawText(text[index].toString(), startWidth + bgWidth / 2.toFloat(), textBaseline, paint)
            }
        }
    }
}

/*
 * Draws a row of text segments, each centred on a copy of one scaled background bitmap, with a
 * colon in the gap after every segment except the last. The init block reads sizes from the
 * TimeTextView attributes and then calls setupPaints, which decodes and scales the bitmap once.
 * scaleBitmap depends on heightDefined and paintTxtPaddingLeft, so they must be read first.
 * Assigning texts only triggers a redraw. onDraw then lays the segments out left to right from a
 * fixed margin, stepping by the bitmap width plus paintTxtPaddingLeft.
 */
package com.melsanor.zikao.xintiku.ui.homepage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import com.melsanor.zikao.xintiku.R

// 倒计时控件：每段文字画在一块背景图片上，段与段之间画冒号分隔符
class CountdownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null // 一块背景图片
    /**
     * Only feeds the bitmap's target size in scaleBitmap; it is not used for measuring.
     */
    private var heightDefined: Float = 0f
    /**
     * Used in onDraw as the y where each background bitmap ends, since top is this value minus
     * scaleHeight.
     */
    private var widthDefined: Float = 0f
    var texts: Array<String>? = null // 要显示的文字
        set(value) {
            field = value
            invalidate()
        }
    private val bitmapPainter = Paint()
    private val textPainter = Paint()
    private val divisionPainter = Paint()
    private var bitmapWidth: Float = 0f
    private var margin: Float = 0f
    private var textSize: Float = 0f // 要显示的 digit 大小
    private var bitmapRes: Int = 0 // 背景图片
    private var divisionTextSize: Float = 0f
    private var rect = Rect()
    /**
     * Target pixel width and height of the background, set by scaleBitmap; onDraw reads
     * scaleHeight for vertical placement.
     */
    private var scaleWidth: Float = 0f
    private var scaleHeight: Float = 0f
    /**
     * x where the next segment starts; it is reset to margin at the start of each draw.
     */
    private var startPintWidth: Float = 0f
    private var paintTxtPaddingLeft: Float = 0f

    init {
        // The attributes are read before setupPaints because scaleBitmap needs the height and
        // padding values, and the TypedArray is recycled once they are copied out.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView)
        bitmapRes = array.getResourceId(R.styleable.TimeTextView_timeBackground, R.drawable.countdown_bg) // 设置倒计时背景
        heightDefined = array.getDimension(R.styleable.TimeTextView_timeBackgroundHeight, 0f) // 设置背景图片的高度
        widthDefined = array.getDimension(R.styleable.TimeTextView_timeBackgroundWidth, 0f)//距离背景顶部高度
        paintTxtPaddingLeft = array.getDimensionPixelSize(R.styleable.TimeTextView_timeTextPaddingLeft, 0).toFloat() // 要显示的文字的左边距
        textSize = array.getDimensionPixelSize(R.styleable.TimeTextView_timeDigitTextSize, 0).toFloat() // 要显示的 digit 大小

        divisionTextSize = array.getDimensionPixelSize(R.styleable.TimeTextView_timeDivisionTextSize, 0).toFloat()

        array.recycle()
        setupPaints()
    }

    private fun setupPaints() {
        setWillNotDraw(false) // 允许调用 onDraw

        // setup paints
        bitmap = scaleBitmap(BitmapFactory.decodeResource(resources, bitmapRes))
        // Uses the scaled width, or 0 if decoding failed; in that case segments are spaced only by
        // the padding.
        bitmapWidth = bitmap?.width?.toFloat() ?: 0f

        bitmapPainter.style = Paint.Style.FILL // Fill the interior of the shape.
        bitmapPainter.isAntiAlias = true

        textPainter.style = Paint.Style.FILL // Fill the interior of the shape.
        textPainter.isAntiAlias = true
        // The text colour is copied into the paint once, at construction.
        textPainter.color = currentTextColor
        textPainter.textSize = textSize

        divisionPainter.style = Paint.Style.FILL // Fill the interior of the shape.
        divisionPainter.isAntiAlias = true
        divisionPainter.color = resources.getColor(R.color.color_value_edd484)
        divisionPainter.textSize = divisionTextSize

        // Used directly as a pixel offset, with no density conversion.
        margin = 17f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measureWidth(widthMeasureSpec)
        val h = measureHeight(heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private fun measureWidth(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // EXACTLY takes the spec size. AT_MOST gives a fixed 200dp plus horizontal padding rather
        // than the spec's size. UNSPECIFIED passes the spec size through.
        if (specMode == MeasureSpec.EXACTLY) {
            /* We were told how big to be */
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            /* Account for padding */
            result = dpToPx(200f) + paddingLeft + paddingRight
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            result = Math.max(0, specSize)
        } else {
            result = 0
        }
        return result
    }

    private fun dpToPx(dp: Float): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 50dp at density 2.625 gives 131.25 + 0.5 =
        // 131.75, which becomes 131.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 缩放 Bitmap
     *
     * @param bitmap
     * @return
     */
    private fun scaleBitmap(bitmap: Bitmap?): Bitmap? {
        val originHeight = bitmap?.height ?: 0
        val originWidth = bitmap?.width ?: 0
        // Example: heightDefined 80 and paintTxtPaddingLeft 8 give a target width of 80 / 4 - 8 =
        // 12 and a height of 1.19 * 12 = 14.28.
        scaleWidth = (heightDefined / 4 - paintTxtPaddingLeft)
        scaleHeight = 1.19f * scaleWidth
        // These locals shadow the fields and turn the pixel targets into scale factors, while the
        // fields keep the targets. A 24x28 source with the targets above scales by 0.5 and 0.51.
        val scaleWidth = scaleWidth / originWidth
        val scaleHeight = scaleHeight / originHeight
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val resizedBitmap = bitmap?.let { Bitmap.createBitmap(it, 0, 0, originWidth, originHeight, matrix, false) }
        // The decoded source is recycled after the scaled copy is made, so only the resized bitmap
        // is kept.
        bitmap?.recycle()
        return resizedBitmap
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // Same rules as measureWidth, with a fixed 50dp plus vertical padding under AT_MOST.
        if (specMode == MeasureSpec.EXACTLY) {
            /* We were told how big to be */
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            /* Account for padding */
            result = dpToPx(50f) + paddingTop + paddingBottom
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            result = Math.max(0, specSize)
        } else {
            result = 0
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        startPintWidth = margin

        val textArray = texts
        if (textArray.isNullOrEmpty()) return
        for (index in textArray.indices) {
            val text = textArray[index]
            canvas.save()
            // Places the bitmap so its bottom edge sits at widthDefined.
            val top = widthDefined - scaleHeight

            // 背景图片
            if (bitmap != null) {
                canvas.drawBitmap(bitmap!!, startPintWidth, top, bitmapPainter)
            }
            textPainter.getTextBounds(text, 0, text.length, rect) // 测量这个范围
            val measureTextLength = textPainter.measureText(text) // 测量这个文字的长度
            val x = startPintWidth + bitmapWidth / 2 - measureTextLength / 2 // 在背景中水平居中
            // Adding half the text bounds height to the bitmap's middle puts the baseline so the
            // glyphs appear vertically centred; rect.height() / 2 is integer division.
            val y = top + scaleHeight / 2 + rect.height() / 2 // 在背景中垂直居中
            canvas.drawText(text, x, y, textPainter)

            // 在文字中间画分隔符
            if (index != textArray.size - 1) {
                val division = ":"
                // Centres the colon within the paintTxtPaddingLeft-wide gap that starts at the
                // bitmap's right edge.
                val xDivision = startPintWidth + bitmapWidth + (paintTxtPaddingLeft / 2 - divisionPainter.measureText(division) / 2)
                canvas.drawText(division, xDivision, y, divisionPainter)
            }

            // This equals margin + (index + 1) * (bitmapWidth + paintTxtPaddingLeft). With margin
            // 17, bitmapWidth 12 and padding 8, segment 1 starts at 37 and segment 2 at 57.
            startPintWidth = (bitmapWidth * index) + bitmapWidth + ((paintTxtPaddingLeft * index) + paintTxtPaddingLeft) + margin

            canvas.restore()
        }
    }
}

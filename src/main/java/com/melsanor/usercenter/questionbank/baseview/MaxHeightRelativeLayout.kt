package com.melsanor.usercenter.questionbank.baseview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.zenvetia.core.R
import com.zenvetia.core.utils.AppUtils

class MaxHeightRelativeLayout : RelativeLayout {

    /**
     * Stays 0 when built without attributes, so any positive height is then clamped to 0.
     */
    private var maxHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout, defStyleAttr, 0)
            val screenHeight = AppUtils.getScreenHeight(context)
            // If the attribute is absent, the cap defaults to the screen height.
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRelativeLayout_myMaxHeight, screenHeight)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var heightSpec = heightMeasureSpec
        // Only the size is capped. The parent's mode is kept, so EXACTLY still forces the capped
        // height.
        if (heightSize > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec))
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}

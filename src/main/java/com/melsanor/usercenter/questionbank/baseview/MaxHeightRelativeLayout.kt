package com.melsanor.usercenter.questionbank.baseview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.zenvetia.core.R
import com.zenvetia.core.utils.AppUtils

class MaxHeightRelativeLayout : RelativeLayout {

    private var maxHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout, defStyleAttr, 0)
            val screenHeight = AppUtils.getScreenHeight(context)
            maxHeight = typeArray.getDimensionPixelSize(R.styleable.MaxHeightRelativeLayout_myMaxHeight, screenHeight)
            typeArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mHeightSize = MeasureSpec.getSize(heightMeasureSpec)

        var height = heightMeasureSpec
        if (mHeightSize > maxHeight) {
            height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec))
        }

        super.onMeasure(widthMeasureSpec, height)
    }

}

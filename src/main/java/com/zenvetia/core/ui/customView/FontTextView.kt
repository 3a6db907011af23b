/*
 * Text view that, when its attributes supply a textFont value, loads that asset path as its
 * typeface during construction; without attributes or without that value, it keeps the default
 * font.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zenvetia.core.R

class FontTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val array = context!!.obtainStyledAttributes(attrs, R.styleable.FontTextView)
            val textFont = array.getString(R.styleable.FontTextView_textFont)
            if (textFont != null) typeface = Typeface.createFromAsset(getContext().assets, textFont)
            array.recycle()
        }
    }
}

/*
 * A TextView that starts its countdown helper each time it is attached to a window and only logs
 * when detached. The helper is created lazily on the first start call, which runs before the
 * superclass attach handling.
 */
package com.zenvetia.core.ui.customView.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.zenvetia.core.utils.LogUtils

class TextCountdownTextView : TextView, Countdown, CountdownHelper.HelperListener {

    private val helper: CountdownHelper by lazy {
        CountdownHelper()
    }

    /**
     * Passes null attributes on to the two-argument constructor.
     */
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    open interface CountdownListener{

    }

    var countdownListener: CountdownListener? = null

    fun start() {
        helper.start()
    }

    override fun onAttachedToWindow() {
        start()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        LogUtils.log("TextCountdownTextView", "TextCountdownTextView onDetachedFromWindow")
        super.onDetachedFromWindow()
    }
}

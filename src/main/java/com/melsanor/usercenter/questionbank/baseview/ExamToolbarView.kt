/*
 * Builds the exam screen's top bar. It inflates a data-bound layout into itself and binds it to
 * the hosting activity's DayNightModel. Taps on the back, answer-card and setting icons go to an
 * optional ToolbarListener, and the last two log an analytics event first. An answer timer on
 * tv_time runs from startTimer until stopTimer, and a progress bar is sized to a share of the
 * screen width.
 */
package com.melsanor.usercenter.questionbank.baseview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AppUtils
import com.melsanor.usercenter.databinding.ExamToolBarViewBinding
import com.melsanor.usercenter.questionbank.ExamWorkActivity
import kotlinx.android.synthetic.main.exam_tool_bar_view.*

class ExamToolbarView @JvmOverloads constructor(
    private val mContext: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attributeSet, defStyleAttr) {

    init {
        initViews()
    }

    private fun initViews() {
        val binding: ExamToolBarViewBinding = ExamToolBarViewBinding.inflate(
            LayoutInflater.from(mContext), this,
            true
        )

        // Any context other than ExamWorkActivity makes this cast throw ClassCastException.
        binding.dayNightModel = ViewModelProviders.of(mContext as ExamWorkActivity)
            .get(DayNightModel::class.java)
        binding.lifecycleOwner = mContext as ExamWorkActivity

        iv_exam_back.setOnClickListener {
            titleListener?.onBackClick()
        }

        iv_exam_card.setOnClickListener {
            Analytics.trackEvent(
                mContext, "click_answertitle_card",
                "newexercise_page"
            )
            titleListener?.onAnswerCardClick()
        }

        iv_exam_setting.setOnClickListener {
            Analytics.trackEvent(
                mContext, "click_siton_newex",
                "newexercise_page"
            )
            titleListener?.onSettingClick()
        }
    }

    fun startTimer() {
        tv_time.visibility = View.VISIBLE
        // Resetting base to now makes both the shown time and getAnswerTime count from this call.
        tv_time.base = SystemClock.elapsedRealtime()
        tv_time.start()
    }

    fun getAnswerTime(): Long {
        val curTime = SystemClock.elapsedRealtime()
        // Returns milliseconds since startTimer set the base: base 10000 and now 25000 give 15000.
        // It reads the live clock, so the value keeps rising after stopTimer.
        return curTime - tv_time.base
    }

    fun stopTimer() {
        tv_time.stop()
    }

    fun updateProgress(current: Int, total: Int) {
        val maxWidth = AppUtils.screenWidth(mContext)
        // Multiplying before dividing keeps integer precision: a width of 1080 with 3 of 10 gives
        // 324. total must be nonzero or the division throws ArithmeticException.
        val currentWidth = maxWidth * current / total
        val param = view_progress.layoutParams
        param.width = currentWidth
        view_progress.layoutParams = param

    }

    // Read only when an icon is tapped, so taps before setTitleListener do nothing.
    private var titleListener: ToolbarListener? = null
    fun setTitleListener(listener: ToolbarListener) {
        titleListener = listener
    }


    interface ToolbarListener {
        fun onBackClick()

        fun onAnswerCardClick()

        fun onSettingClick()

    }

}

/*
 * Builds a vertical column of fixed-size TextView buttons, one for each option of the view model's
 * current question. The layout rebuilds every button whenever question or riskLevel notifies. It
 * tints each button by the risk level and forwards clicks to QuizViewModel.selectOption. The view
 * model's question observable and riskLevel observable therefore drive all of its content.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import com.zenvetia.core.utils.AppUtils
import com.melsanor.zikao.xintiku.R

class QuizOptionLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val optionCallback: Observable.OnPropertyChangedCallback
    private val itemWidth: Int
    private val itemHeight: Int

    var vmodel: QuizViewModel? = null
        set(value) {
            // The options are rebuilt immediately for the new model, and then both observables are
            // watched. Each assignment adds the same callback once more.
            field = value
            refreshOptions()
            field?.question?.addOnPropertyChangedCallback(optionCallback)
            field?.riskLevel?.addOnPropertyChangedCallback(optionCallback)
        }

    init {
        // Each button is 180 by 38 dp. That size is converted to pixels once here, so every button
        // gets the same dimensions.
        itemWidth = AppUtils.dpToPx(context, 180f).toInt()
        itemHeight = AppUtils.dpToPx(context, 38f).toInt()
        this.orientation = VERTICAL
        optionCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshOptions()
            }

        }
    }

    fun refreshOptions() {
        // Views are cleared before the null checks, so a missing model or question leaves the
        // layout empty.
        this.removeAllViews()
        vmodel ?: return
        vmodel!!.question.get() ?: return
        for (option in vmodel!!.question.get()!!.optionList) {
            addView(createOptionView(option))
        }
    }

    private fun createOptionView(option: QuizOptionEntity): View {
        val optionView = TextView(context)
        optionView.width = itemWidth
        optionView.height = itemHeight
        optionView.textSize = 16f
        optionView.includeFontPadding = false
        optionView.gravity = Gravity.CENTER
        optionView.setTextColor(Color.WHITE)
        // generateViewId gives each button an id that is unique within the process.
        optionView.id = View.generateViewId()
        optionView.text = option.content
        optionView.setOnClickListener {
            // The lambda captures this option's entity, so a click reports the option that was
            // displayed here.
            vmodel?.selectOption(option)
        }
        // The !! holds only because refreshOptions returns early when vmodel is null. "high" and
        // "middle" choose their own drawables, and every other value uses low.
        val drawableId = when (vmodel!!.riskLevel.get()) {
            "high" -> R.drawable.quiz_detail_button_bcg_high
            "middle" -> R.drawable.quiz_detail_button_bcg_middle
            else -> R.drawable.quiz_detail_button_bcg_low
        }
        optionView.setBackgroundResource(drawableId)
        return optionView
    }
}

/*
 * Inflates the quiz detail layout into itself and passes one QuizViewModel to the binding and to
 * the option and title child views. Assigning vmodel also registers a riskLevel callback, which
 * changes the next button's background from then on.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.Observable
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.ViewQuizDetailBinding

class QuizDetailView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: ViewQuizDetailBinding
    private val inflater: LayoutInflater

    var vmodel: QuizViewModel? = null
        set(value) {
            field = value
            binding.viewModel = value
            binding.optionLayout.vmodel = value
            binding.titleText.vmodel = value
            // observeLevel dereferences vmodel with !!, so only a non-null model may be assigned.
            // Each assignment adds another callback.
            observeLevel()
        }

    init {
        inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = ViewQuizDetailBinding.inflate(inflater, this, true)
    }

    private fun observeLevel() {
        vmodel!!.riskLevel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // "high" and "middle" choose their own drawables. Any other value, including an
                // empty string, falls back to the low background.
                val drawableId = when (vmodel!!.riskLevel.get()) {
                    "high" -> R.drawable.quiz_detail_button_bcg_high
                    "middle" -> R.drawable.quiz_detail_button_bcg_middle
                    else -> R.drawable.quiz_detail_button_bcg_low
                }
                binding.nextButton.setBackgroundResource(drawableId)
            }
        })
    }
}

/*
 * Shows the current question's position as sequence/count along with its type name. The layout is
 * bound to the hosting ExamWorkActivity's DayNightModel and lifecycle.
 */
package com.melsanor.usercenter.questionbank.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import com.melsanor.usercenter.databinding.QuestionTypeViewBinding
import com.melsanor.usercenter.questionbank.ExamWorkActivity
import kotlinx.android.synthetic.main.question_type_view.*

class QuestionTypeView @JvmOverloads constructor(
    private val mContext: Context,
    attribute: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(mContext, attribute, defStyle) {
    init {
        val binding: QuestionTypeViewBinding = QuestionTypeViewBinding.inflate(
            LayoutInflater.from(mContext),
            this, true
        )
        // Casting requires the context to be an ExamWorkActivity.
        binding.dayNight = ViewModelProviders.of(mContext as ExamWorkActivity).get(DayNightModel::class.java)
        binding.lifecycleOwner = mContext as ExamWorkActivity
    }

    fun updateQuestionInfo(sequence: Int, count: Int, typeName: String?, isTopLevel: Boolean) {

        // Top-level questions get the larger size 25 and others 18. For example, sequence 3 of 20
        // reads "3/20".
        if (isTopLevel){
            tv_question_progress.textSize = 25f
        } else {
            tv_question_progress.textSize = 18f
        }
        tv_question_progress.text = "${sequence}/${count}"
        // A null type name clears the field instead of leaving the previous text.
        tv_question_type.text = typeName ?: ""
    }
}

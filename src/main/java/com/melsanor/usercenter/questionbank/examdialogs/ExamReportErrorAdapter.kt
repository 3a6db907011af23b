/*
 * Shows a list of ExamErrorItemEntity titles as rows the user can select or deselect. Tapping a
 * row flips the entity's selected flag in place, updates the row's selected state and passes the
 * entity to the listener. The base adapter drives the underscore-prefixed hooks. Each bind reads
 * night mode again to pick the text colour and background.
 */
package com.melsanor.usercenter.questionbank.examdialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.AccountUtils
import com.melsanor.usercenter.R
import kotlinx.android.synthetic.main.item_exam_report_error.view.*

class ExamReportErrorAdapter(errorList: List<ExamErrorItemEntity>, listener: OnErrorItemClickListener) : BaseRecyclerAdapter<ExamReportErrorAdapter.MyHolder>() {

    // The list is kept by reference and its entities are changed by taps, so selection lives in
    // the data. That lets bind restore isSelected correctly when a view is recycled.
    private var errorItems = errorList
    private val listener = listener

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_exam_report_error, parent, false)
        return MyHolder(view)
    }

    override fun _getItemCount(): Int {
        return errorItems.size
    }

    override fun _onBindViewHolder(holder: MyHolder?, position: Int) {
        holder?.bind(errorItems[position])
    }

    inner class MyHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bind(entity: ExamErrorItemEntity) {
            val nightMode = AccountUtils.isNightMode(itemView.context)
            itemView.tv_exam_error_title.setTextColor(
                ContextCompat.getColor(itemView.context, when (nightMode) {
                    true -> R.color.color_value_t50_ffffff
                    false -> R.color.color_value_323232
                })
            )
            // Both drawables are selectors, and the isSelected value set below decides which state
            // is drawn.
            val answerBg = ContextCompat.getDrawable(itemView.context, when (nightMode) {
                true -> R.drawable.selector_question_item_title_bg_night
                else -> R.drawable.selector_question_item_title_bg
            })
            itemView.tv_exam_error_title.background = answerBg
            itemView.tv_exam_error_title.text = entity.title
            itemView.tv_exam_error_title.isSelected = entity.selected
            // The click handler is set again on every bind, so a recycled view toggles the entity
            // it currently shows. The listener gets the entity after the flip: an unselected item
            // that is tapped arrives with selected true.
            itemView.setOnClickListener({
                entity.selected = !entity.selected
                itemView.tv_exam_error_title.isSelected = entity.selected
                listener.onErrorItemClick(entity)
            })
        }
    }

    interface OnErrorItemClickListener{
        fun onErrorItemClick(entity: ExamErrorItemEntity)
    }
}

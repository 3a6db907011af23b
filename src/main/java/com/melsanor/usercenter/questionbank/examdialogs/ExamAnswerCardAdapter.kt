/*
 * Fills the answer-card grid. Each cell shows a question's sequence number and is styled from
 * whether it is the current question, its correct code, exam or practice mode, and the night-mode
 * setting, which is read on every bind. The current question's styling replaces the status styling
 * entirely. A tap on any cell passes its ExamCardEntity to the optional CardClickListener.
 */
package com.melsanor.usercenter.questionbank.examdialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.AccountUtils
import com.melsanor.usercenter.R
import com.melsanor.usercenter.questionbank.ExamCardEntity
import kotlinx.android.synthetic.main.exam_answer_card_item.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * currentSequence is fixed per adapter, so moving the highlight needs a new adapter. It is matched
 * against each entity's sequence, not its list position.
 */
class ExamAnswerCardAdapter(private val mContext: Context,
                            private val cardList: List<ExamCardEntity>,
                            private val currentSequence: Int,
                            private val listener: CardClickListener?,
                            private val isExamMode: Boolean) : BaseRecyclerAdapter<ExamAnswerCardAdapter.MyHolder>() {

    override fun _getItemCount(): Int = cardList.size

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.exam_answer_card_item, parent, false)
        return MyHolder(itemView)
    }

    override fun _onBindViewHolder(holder: MyHolder?, position: Int) {
        // The nullable holder comes from the base adapter's signature, and a null holder is
        // skipped.
        holder?.bind(cardList[position])
    }

    inner class MyHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bind(cardEntity: ExamCardEntity) {

            val tvSequence = itemView.tv_exam_card_sequence
            val ivCurrentPos = itemView.iv_exam_card_up_icon
            val rlCurrentPos = itemView.rl_exam_card
            tvSequence.text = cardEntity.sequence.toString()


            val isNightMode = AccountUtils.isNightMode(mContext)
            // The current card always shows the up icon and the answering background, whatever its
            // correct code.
            if (cardEntity.sequence == currentSequence) {
                val upIconRes = if (isNightMode) R.drawable.exam_card_up_icon_night else R.drawable.exam_card_up_icon
                val currentRes = if (isNightMode) R.drawable.exam_card_answering_night else R.drawable.exam_answer_current_circle
                val textColorRes = if (isNightMode) R.color.color_value_9d483e else R.color.color_value_ff7767
                ivCurrentPos.visibility = View.VISIBLE
                ivCurrentPos.setImageResource(upIconRes)
                rlCurrentPos.backgroundResource = currentRes
                tvSequence.textColorResource = textColorRes
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                ivCurrentPos.visibility = View.INVISIBLE
                // This is the default text colour. Below, only codes 0 and 4 in exam mode and code
                // 5 override it.
                tvSequence.textColorResource = if (isNightMode) R.color.color_value_99ffffff else R.color.white

                // A correct value outside 0 to 5 sets no background, so a recycled cell keeps the
                // one it last had.
                when (cardEntity.correct) {
                    0, 4 -> {//未作答
                        val answerBgRes: Int
                        // In exam mode, unanswered cells get the no-answer background and grey
                        // text. Practice mode uses the un-answer background and keeps the default
                        // text colour.
                        if (isExamMode) {
                            val textColorRes = if (isNightMode) R.color.color_value_t50_ffffff else R.color.color_value_666666
                            tvSequence.textColorResource = textColorRes
                            answerBgRes = if (isNightMode) R.drawable.exam_card_no_answer_night else R.drawable.exam_card_no_answer
                        } else {
                            answerBgRes = if (isNightMode) R.drawable.exam_card_un_answer_night else R.drawable.exam_card_un_answer
                        }
                        rlCurrentPos.backgroundResource = answerBgRes
                    }

                    2 -> {//错误
                        val answerBgRes = if (isNightMode) R.drawable.exam_card_right_error_night else R.drawable.exam_card_right_error
                        rlCurrentPos.backgroundResource = answerBgRes
                    }
                    1 -> {//正确
                        val pointBgRes = if (isNightMode) R.drawable.exam_card_right_answer_night else R.drawable.exam_card_right_answer
                        rlCurrentPos.backgroundResource = pointBgRes
                    }
                    3 -> {//半对
                        val pointBgRes = if (isNightMode) R.drawable.exam_half_right_icon_night else R.drawable.exam_half_right_icon
                        rlCurrentPos.backgroundResource = pointBgRes
                    }


                    5 -> {//已作答
                        val rightBgRes = if (isNightMode) R.drawable.exam_card_has_answer_night else R.drawable.exam_card_has_answer
                        // Code 5 is the only status that also recolours the text.
                        val textColorRes = if (isNightMode) R.color.color_value_317e57 else R.color.color_value_61b308
                        rlCurrentPos.backgroundResource = rightBgRes
                        tvSequence.textColorResource = textColorRes
                    }
                }

            }

            // Each bind replaces the listener, so a recycled view reports the entity it now shows.
            itemView.setOnClickListener {
                listener?.onCardClick(cardEntity)
            }
        }
    }

    interface CardClickListener {
        fun onCardClick(card: ExamCardEntity)
    }


}

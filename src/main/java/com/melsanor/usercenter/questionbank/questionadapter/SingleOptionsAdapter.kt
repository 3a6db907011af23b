/*
 * Binds each option of one choice question into a RecyclerView row and styles the row by mode. In
 * exam mode a row shows only whether it is checked, and it stays clickable. In other modes, once
 * the question's correct value is anything but 0 or 4, rows show a correct or wrong result with
 * animations and stop taking clicks. Clicks go to the listener with the option and its current
 * adapter position. The entity's showAnswerAnimation flag is shared state: it is cleared here and
 * after the last row binds, so the result animations play during only one binding pass.
 */
package com.melsanor.usercenter.questionbank.questionadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.animation.OptionAnimationHelper
import com.melsanor.usercenter.exam.listener.OnOptionClickListener
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.core.utils.AppUtils
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class SingleOptionsAdapter(
    private val context: Context,
    private val entity: ExamQuestionEntity,
    private val listener: OnOptionClickListener?,
    private val isExamMode: Boolean
) :
    RecyclerView.Adapter<SingleOptionsAdapter.ViewHolder?>() {

    /**
     * A question that is already marked when the adapter is built (correct not 0 or 4) shows its
     * result without animating, because the flag starts out false.
     */
    init {
        val correct = entity.correct
        if (correct != 0 && correct != 4) {
            entity.showAnswerAnimation = false
        }
    }

    private val optionList = entity.optionList
    private val animation = OptionAnimationHelper.getInstance(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.item_work_practice_option,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = optionList[position]
        holder.titleView.text = option?.optionTitle
        // The processed content is written back onto the option entity, so later binds and any
        // other reader of this option see the replaced text.
        option.optionContent = AppUtils.replaceParagraphTags(option.optionContent, "<p>", "</p>")
        holder.contentView.setContent(option.optionContent)
        holder.contentView.lockBlanks()
        holder.contentView.setInterceptToChildView(true)
        // A null answer becomes an empty string so the title comparison in the wrong-answer branch
        // always has a non-null value.
        val studentAnswer: String = entity.studentAnswer ?: ""
        if (isExamMode) {
            if (option.isChecked) {
                holder.titleView.textColorResource = animation.normalTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
                holder.itemView.backgroundResource = animation.checkedBackground()
            } else {
                holder.itemView.backgroundResource = animation.normalBackground()
                holder.titleView.textColorResource = animation.normalTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
            }
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's position at that moment.
            holder.itemView.setOnClickListener { if (listener != null) listener.onOptionClick(option, holder.adapterPosition) }
        } else {
            // The same 0/4 test as in init: any other correct value means the question has a
            // result to show.
            val submittedAnswer = entity.correct != 0 && entity.correct != 4
            if (submittedAnswer) {
                // The option with correct == 1 always gets the correct styling, whether or not the
                // student picked it.
                if (option.correct == 1) {
                    holder.itemView.backgroundResource = animation.correctBackground()
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.resultTextColor()))
                    holder.titleView.textColorResource = animation.resultTextColor()
                    holder.resultView.visibility = View.VISIBLE
                    animation.playResultAnimation(
                        animation.correctAnimation(),
                        holder.resultView,
                        entity.showAnswerAnimation
                    )
                    animation.playItemAnimation(holder.itemView, entity.showAnswerAnimation)
                } else if (option.isChecked || studentAnswer == option.optionTitle) {
                    holder.itemView.backgroundResource = animation.wrongBackground()
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.resultTextColor()))
                    holder.titleView.textColorResource = animation.resultTextColor()
                    holder.resultView.visibility = View.VISIBLE
                    animation.playResultAnimation(
                        animation.wrongAnimation(),
                        holder.resultView,
                        entity.showAnswerAnimation
                    )
                    animation.playItemAnimation(holder.itemView, entity.showAnswerAnimation)
                } else {
                    holder.itemView.backgroundResource = animation.normalBackground()
                    holder.resultView.visibility = View.INVISIBLE
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
                    holder.titleView.textColorResource = animation.normalTextColor()
                }
                // Binding the last row ends the animation pass. For example, with 4 options the
                // flag is cleared when position 3 binds, so scrolling rows back into view does not
                // replay the animations.
                if (position == itemCount - 1) {
                    entity.showAnswerAnimation = false
                }
            } else {
                holder.itemView.backgroundResource = animation.normalBackground()
                holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
                holder.titleView.textColorResource = animation.normalTextColor()
                holder.resultView.visibility = View.INVISIBLE
            }
            // Once a result is shown, the click listener is removed so the answer cannot be
            // changed.
            if (!submittedAnswer) {
                holder.itemView.setOnClickListener { if (listener != null) listener.onOptionClick(option, holder.adapterPosition) }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null option list yields zero rows instead of throwing.
        return if (optionList == null) 0 else optionList.size
    }

    /**
     * The non-null assertions make a layout that lacks any of these ids fail when the holder is
     * created, not later during binding.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.optionTitle)!!
        val contentView: ExamTitleView = itemView.findViewById<ExamTitleView>(R.id.optionContent)!!
        val resultView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.optionResult)!!
        val optionLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.optionLayout)!!

    }
}

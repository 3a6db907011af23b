package com.melsanor.usercenter.questionbank.questionadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/**
 * 判断题的选项（"正确" / "错误"）。judge 是给出选项的题（判断题本身，或判断论述题的判断小题），
 * parent 是决定是否已判分的题；interactive 为 true 时（考试模式）只显示选中状态
 */
class JudgmentDiscussionOptionsAdapter(
    private val context: Context,
    private val parent: ExamQuestionEntity,
    private val judge: ExamQuestionEntity,
    private val listener: OnOptionClickListener?,
    private val interactive: Boolean
) : RecyclerView.Adapter<JudgmentDiscussionOptionsAdapter.ViewHolder>() {

    init {
        // A parent whose correct value is anything but 0 or 4 counts as graded. If it is already
        // graded when the adapter is built, the answer animation is turned off, so reopening a
        // graded question shows the results without replaying them.
        if (parent.correct != 0 && parent.correct != 4) {
            judge.showAnswerAnimation = false
        }
    }

    /**
     * A null option list gives zero rows instead of a crash.
     */
    private val options = judge.optionList ?: emptyList()
    private val animation = OptionAnimationHelper.getInstance(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_practice_option, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.titleView.text = option.optionTitle
        holder.contentView.setContent(AppUtils.replaceParagraphTags(option.optionContent, "<p>", "</p>"))
        holder.contentView.lockBlanks()
        holder.contentView.setInterceptToChildView(true)
        // This is the same graded test as in init. The two must stay in step.
        val graded = parent.correct != 0 && parent.correct != 4
        // An option counts as chosen by its own checked flag, or when its title equals the
        // student's answer.
        val chosen = option.isChecked || option.optionTitle == judge.studentAnswer
        var background = if (chosen) animation.checkedBackground() else animation.normalBackground()
        var textColor = animation.normalTextColor()
        holder.resultView.visibility = View.INVISIBLE
        // Results appear only after grading and never in interactive mode. Even then they show
        // only on the correct option and the chosen one, and other rows keep the plain look.
        if (graded && !interactive && (option.correct == 1 || chosen)) {
            background = if (option.correct == 1) animation.correctBackground() else animation.wrongBackground()
            textColor = animation.resultTextColor()
            holder.resultView.visibility = View.VISIBLE
            animation.playResultAnimation(if (option.correct == 1) animation.correctAnimation() else animation.wrongAnimation(),
                holder.resultView, judge.showAnswerAnimation)
            animation.playItemAnimation(holder.itemView, judge.showAnswerAnimation)
        }
        // The flag is cleared only when the last row binds, so every row of the first pass still
        // animates and later rebinds, such as scrolling back, do not.
        if (graded && position == itemCount - 1) {
            judge.showAnswerAnimation = false
        }
        holder.itemView.backgroundResource = background
        holder.titleView.textColorResource = textColor
        holder.contentView.setContentTextColor(context.resources.getColor(textColor))
        // Rows are recycled, so the listener is removed explicitly. Otherwise a reused row would
        // stay clickable after grading.
        if (graded && !interactive) {
            holder.itemView.setOnClickListener(null)
        } else {
            // adapterPosition is read at click time and can be NO_POSITION (-1) while the row is
            // being removed.
            holder.itemView.setOnClickListener { listener?.onOptionClick(option, holder.adapterPosition) }
        }
    }

    override fun getItemCount(): Int = options.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.optionTitle)
        val contentView: ExamTitleView = itemView.findViewById(R.id.optionContent)
        val resultView: LottieAnimationView = itemView.findViewById(R.id.optionResult)
    }
}

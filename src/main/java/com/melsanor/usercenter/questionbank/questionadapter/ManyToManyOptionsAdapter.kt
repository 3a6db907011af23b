/*
 * Renders the options of one exam question as a RecyclerView list, styling each row from the
 * question entity's answer state and the option's checked flag. The interactive constructor flag
 * picks the mode. Interactive rows show only checked or unchecked styling and always forward
 * clicks. Other rows of a graded question are coloured and marked by comparing option titles with
 * the stored answers. Backgrounds, colours and result animations come from an
 * OptionAnimationHelper obtained through getInstance, and the entity's showAnswerAnimation flag,
 * read and cleared here, decides whether animations play.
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
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity

import com.zenvetia.core.utils.AppUtils
import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.listener.OnOptionClickListener
import com.melsanor.usercenter.exam.animation.OptionAnimationHelper

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * The entity is held by reference and changed while binding: each option's content is overwritten
 * with the paragraph-tag replacement result, and showAnswerAnimation is cleared, so other users of
 * the same entity see both changes.
 */
class ManyToManyOptionsAdapter(private val context: Context, private val entity: ExamQuestionEntity, private val listener: OnOptionClickListener?, private val interactive: Boolean) : RecyclerView.Adapter<ManyToManyOptionsAdapter.ViewHolder>() {

    /**
     * Uses the same graded test as binding, where any correct value other than 0 or 4 counts as
     * graded; a question already graded when the adapter is built therefore shows its results
     * without animation.
     */
    init {
        val correct = entity.correct
        if (correct != 0 && correct != 4) {
            entity.showAnswerAnimation = false
        }
    }

    /**
     * Captured once at construction; replacing entity.optionList later is not seen here, though
     * edits inside the same list are.
     */
    private val options = entity.optionList
    private val animation = OptionAnimationHelper.getInstance(context)

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //获取该选项数据
        val option = options[position]

        //绑定选项标题
        holder.titleView.text = option?.optionTitle
        //处理选项内容格式
        option.optionContent = AppUtils.replaceParagraphTags(option.optionContent, "<p>", "</p>")
        //绑定选项内容
        holder.contentView.setContent(option.optionContent)
        //设置选项内容为非编辑状态
        holder.contentView.lockBlanks()
        //设置选项内容拦截点击事件
        holder.contentView.setInterceptToChildView(true)

        //获取学生答案
        val studentAnswer = entity.studentAnswer ?: ""
        //获取正确答案
        val correctAnswer = entity.questionAnswer
        //是否交卷
        val correct = entity.correct
        val graded = correct != 0 && correct != 4
        //是否是选项列表页面
        if (interactive) {
            // Interactive rows ignore grading and leave the result mark untouched; title and
            // content keep the normal colour, so only the background tells checked from unchecked.
            if (option.isChecked) {
                //添加选项标题文本样式
                holder.titleView.textColorResource = animation.normalTextColor()
                //添加选项内容文本样式
                holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
                //添加选项背景样式
                holder.itemView.backgroundResource = animation.checkedBackground()
            } else {
                //添加选项背景样式
                holder.itemView.backgroundResource = animation.normalBackground()
                //添加选项标题文本样式
                holder.titleView.textColorResource = animation.normalTextColor()
                //添加选项内容文本样式
                holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
            }
            //设置选项点击事件
            holder.itemView.setOnClickListener { listener?.onOptionClick(option, holder.adapterPosition) }
        } else {
            // In result mode a graded question shows the mark on the row matching the answer and
            // on chosen wrong rows, with animations controlled by showAnswerAnimation; all other
            // rows hide it.
            if (graded) {
                // The title must equal the whole questionAnswer string, and this test runs before
                // the chosen test, so a chosen right option shows as correct. A row counts as
                // chosen when checked or when its title occurs anywhere in studentAnswer: with
                // questionAnswer "A" and studentAnswer "AC", row A is correct, row C is wrong and
                // an unchecked row B stays normal.
                if (option.optionTitle == correctAnswer) {
                    //添加选项背景样式
                    holder.itemView.backgroundResource = animation.correctBackground()
                    //添加选项标题文本样式
                    holder.titleView.textColorResource = animation.resultTextColor()
                    //添加选项内容文本样式
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.resultTextColor()))
                    //显示批改结果
                    holder.resultView.visibility = View.VISIBLE
                    //播放批改动画
                    animation.playResultAnimation(animation.correctAnimation(), holder.resultView, entity.showAnswerAnimation)
                    //播放订正动画
                    animation.playItemAnimation(holder.itemView, entity.showAnswerAnimation)
                } else if (option.isChecked || studentAnswer.contains(option.optionTitle)) {
                    //添加选项背景样式
                    holder.itemView.backgroundResource = animation.wrongBackground()
                    //添加选项标题文本样式
                    holder.titleView.textColorResource = animation.resultTextColor()
                    //添加选项内容文本样式
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.resultTextColor()))
                    //显示批改结果
                    holder.resultView.visibility = View.VISIBLE
                    //播放批改动画
                    animation.playResultAnimation(animation.wrongAnimation(), holder.resultView, entity.showAnswerAnimation)
                    //播放订正动画
                    animation.playItemAnimation(holder.itemView, entity.showAnswerAnimation)
                } else {
                    //添加选项背景样式
                    holder.itemView.backgroundResource = animation.normalBackground()
                    //添加选项标题文本样式
                    holder.titleView.textColorResource = animation.normalTextColor()
                    //添加选项内容文本样式
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
                    //隐藏批改结果
                    holder.resultView.visibility = View.INVISIBLE
                }

                //绑定最后一个选项后不再播放动画
                if (position == itemCount - 1) {
                    // Clearing the flag only at the last position lets every row of the first pass
                    // animate, while later rebinds, such as scrolling back, show the marks without
                    // replaying.
                    entity.showAnswerAnimation = false
                }
            } else {
                //隐藏批改结果
                holder.resultView.visibility = View.INVISIBLE
                // Ungraded result-mode rows hide the mark and use the same selection styling as
                // interactive rows.
                if (option.isChecked) {
                    //添加选项标题文本样式
                    holder.titleView.textColorResource = animation.normalTextColor()
                    //添加选项内容文本样式
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
                    //添加选项背景样式
                    holder.itemView.backgroundResource = animation.checkedBackground()
                } else {
                    //添加选项背景样式
                    holder.itemView.backgroundResource = animation.normalBackground()
                    //添加选项标题文本样式
                    holder.titleView.textColorResource = animation.normalTextColor()
                    //添加选项内容文本样式
                    holder.contentView.setContentTextColor(context.resources.getColor(animation.normalTextColor()))
                }
            }

            // Clicks are removed only for graded questions, so an ungraded question in result mode
            // still reports option clicks, using the position read at click time.
            if (graded) {
                //移除选项点击事件
                holder.itemView.setOnClickListener(null)
            } else {
                //设置选项点击事件
                holder.itemView.setOnClickListener { listener?.onOptionClick(option, holder.adapterPosition) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_work_practice_option, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each holder looks up its views once; every lookup uses !!, so creating a holder throws if
     * the inflated layout lacks any of these four ids.
     */
    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val contentView: ExamTitleView
        val resultView: LottieAnimationView

        init {
            this.titleView = itemView.findViewById<TextView>(R.id.optionTitle)!!
            this.contentView = itemView.findViewById<ExamTitleView>(R.id.optionContent)!!
            this.resultView = itemView.findViewById<LottieAnimationView>(R.id.optionResult)!!
            // 选项布局必须存在
            itemView.findViewById<LinearLayout>(R.id.optionLayout)!!
        }
    }
}

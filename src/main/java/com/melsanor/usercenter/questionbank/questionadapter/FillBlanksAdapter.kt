package com.melsanor.usercenter.questionbank.questionadapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.usercenter.R
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.core.utils.AccountUtils
import org.jetbrains.anko.textColorResource

/**
 * 填空题的作答区：每个空一个输入框，写入该空的 studentAnswer；判分后（练习模式）输入框锁定，
 * 显示每个空的对错与正确答案。interactive 为 true 时（考试模式）始终可填
 */
class FillBlanksAdapter(
    private val context: Context,
    private val entity: ExamQuestionEntity,
    private val listener: BlankListener,
    private val selectedIndex: Int,
    private val interactive: Boolean
) : RecyclerView.Adapter<FillBlanksAdapter.ViewHolder>() {

    interface BlankListener {
        fun onFocusChanged(index: Int, focus: Boolean)

        fun onAnswerChanged(text: String)
    }

    private val blanks = entity.blankList ?: emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fill_blank, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val blank = blanks[position]
        val night = AccountUtils.isNightMode(context)
        holder.index.text = "${position + 1}."
        holder.input.removeTextChangedListener(holder.watcher)
        holder.input.setText(blank.studentAnswer ?: "")
        holder.input.textColorResource = if (night) R.color.exam_tiku_edit_text_night else R.color.exam_tiku_edit_text
        holder.input.setBackgroundResource(if (night) R.drawable.exam_fill_blank_night else R.drawable.exam_fill_blank)
        val graded = entity.correct != 0 && entity.correct != 4 && !interactive
        holder.input.isEnabled = !graded
        if (graded) {
            holder.result.visibility = View.VISIBLE
            holder.result.text = if (blank.correct) "正确" else "正确答案：${blank.answer ?: ""}"
            holder.result.textColorResource = if (blank.correct) R.color.color_value_53cf90 else R.color.color_value_ff7767
            holder.input.onFocusChangeListener = null
        } else {
            holder.result.visibility = View.GONE
            holder.blankIndex = position
            holder.input.addTextChangedListener(holder.watcher)
            holder.input.setOnFocusChangeListener { _, hasFocus -> listener.onFocusChanged(position, hasFocus) }
            if (position == selectedIndex) holder.input.requestFocus()
        }
    }

    override fun getItemCount(): Int = blanks.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val index: TextView = itemView.findViewById(R.id.tv_blank_index)
        val input: EditText = itemView.findViewById(R.id.et_blank_answer)
        val result: TextView = itemView.findViewById(R.id.tv_blank_result)
        var blankIndex = 0
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim() ?: ""
                blanks[blankIndex].studentAnswer = text
                listener.onAnswerChanged(text)
            }
        }
    }
}

/*
 * Lists question groups, one row per group, with a type label above a nested six-column grid of
 * answer cards. Each grid gets its own ExamAnswerCardAdapter built from the group's groupList.
 * Every nested adapter receives the same currentSequence, listener and isExamMode values.
 * setGroups swaps the outer list and redraws every row.
 */
package com.melsanor.usercenter.questionbank.examdialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.AccountUtils
import com.melsanor.usercenter.R
import com.melsanor.usercenter.questionbank.GroupEntity
import kotlinx.android.synthetic.main.exam_type_item.view.*
import org.jetbrains.anko.textColorResource

class ExamTypeAdapter(mContext: Context, groups: List<GroupEntity>, currentSequence: Int,
                      listener: ExamAnswerCardAdapter.CardClickListener?,
                      isExamMode: Boolean) : BaseRecyclerAdapter<ExamTypeAdapter.MyHolder>() {
    private var context = mContext
    private var groups = groups
    private var currentSequence = currentSequence
    private var listener = listener
    private var isExamMode = isExamMode
    override fun _onBindViewHolder(holder: MyHolder?, position: Int) {
        holder?.bind(groups[position])
    }

    override fun _getItemCount(): Int {
        return groups.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.exam_type_item, parent, false)
        return MyHolder(view)
    }

    inner class MyHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bind(entity: GroupEntity) {
            itemView.tv_type.text = entity.questionType
            if (AccountUtils.isNightMode(context)) {
                itemView.tv_type.textColorResource = R.color.color_value_t50_ffffff
            } else itemView.tv_type.textColorResource = R.color.color_value_666666
            // A new layout manager and adapter are made on every bind, so a recycled row's grid is
            // rebuilt for its new group. With 6 columns, 14 questions fill three rows of 6, 6 and
            // 2.
            val layoutManager = GridLayoutManager(context, 6)
            itemView.rv_items.layoutManager = layoutManager
            // When groupList is null, let yields null and the adapter is cleared. This removes any
            // grid left from the group this view showed before.
            itemView.rv_items.adapter = entity.groupList?.let { ExamAnswerCardAdapter(context, it, currentSequence, listener, isExamMode) }
        }

    }

    /**
     * notifyDataSetChanged rebinds every row and rebuilds all nested grids. currentSequence is not
     * changed here, so new grids still get the value given to the constructor.
     */
    fun setGroups(groups: List<GroupEntity>) {
        this.groups = groups
        notifyDataSetChanged()
    }
}

/*
 * Renders the majors as rows, each holding a check icon, a name and a row of label chips built at
 * bind time. A tap forwards the row's entity to the context, which must implement
 * OnMajorSelectedListener. The adapter never changes its own selection; it waits for updateMajors,
 * which replaces both the id and the list and then redraws every row. The number of chips per row
 * is capped according to screenWidth.
 */
package com.melsanor.usercenter.ui.major

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.ChooseMajorEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.AppUtils
import com.melsanor.usercenter.R
import kotlinx.android.synthetic.main.choose_major_item.view.*

class ChooseMajorAdapter(
    private var context: Context,
    /**
     * 当前选择的专业id
     */
    private var selectedId: Int,
    /**
     * 专业列表
     */
    private var majors: List<ChooseMajorEntity>?
): BaseRecyclerAdapter<ChooseMajorAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * 单个兴趣标签的宽高、边距以及容器的最大宽度
     */
    private val itemWidth = AppUtils.dpToPx(context, 69F).toInt()
    private val itemHeight = AppUtils.dpToPx(context, 24F).toInt()
    private val labelMargin = AppUtils.dpToPx(context, 5F).toInt()
    private val labelPadding = AppUtils.dpToPx(context, 4F).toInt()
    private val maxLabelWidth = AppUtils.dpToPx(context, 85F).toInt()
    private val screenWidth = AppUtils.screenWidth(context)
    /**
     * 兴趣标签的容器在屏幕宽度容纳足够时最多包含的标签个数
     */
    private val maxLabelsPerRow = 4
    /**
     * 计算在当前屏幕宽度下，兴趣标签容器所能容纳的最大标签个数，
     * 计算方式： containerWidth = 85dp + labelItemWidth * maxLabelCount + labelItemMargin * maxLabelCount
     * 和屏幕宽度比较得出
     */
    private fun calculateMaxLabels() : Int {
        // At density 3 the container needs 85 + 69 * 4 + 4 * 5 = 381dp, or 1143 px, so a 1080 px
        // screenWidth allows 3 labels.
        val containerWidth = maxLabelWidth + itemWidth * maxLabelsPerRow + maxLabelsPerRow * labelMargin
        return if(screenWidth < containerWidth) {
            maxLabelsPerRow - 1
        }else {
            maxLabelsPerRow
        }
    }
    // This is null when the context does not implement the interface, and row taps then do
    // nothing.
    private var listener = context as? OnMajorSelectedListener

    override fun _getItemCount(): Int = majors?.size ?: 0

    override fun _onCreateViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.choose_major_item, group, false)
        return ViewHolder(view)
    }

    // Binding reads majors at this position, so the list must hold at least as many entries as
    // _getItemCount reported.
    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
    }

    fun updateMajors(selectId: Int, majors: List<ChooseMajorEntity>) {
        this.selectedId = selectId
        this.majors = majors
        // Every row is rebound, so the old check icon is cleared in the same pass that draws the
        // new one.
        notifyDataSetChanged()
    }

    /**
     * 用于显示选中状态的viewHolder
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            val majorEntity = majors?.get(position)
            /**
             * 该位置专业的id与选中的专业id相同，
             * 或者未指定专业（-1或-9999）且当前位置为0时，选中该位置上的专业
             */
            if((majorEntity != null && selectedId == majorEntity.id) ||
                    ((selectedId == -1 || selectedId == -9999) && position == 0)) {
                itemView.iv_status.setImageResource(R.drawable.major_selected_icon)
            }else {
                itemView.iv_status.setImageResource(R.drawable.major_normal_icon)
            }
            majorEntity?.let {major ->
                itemView.tv_major_name.text = major.name
                // Chips are rebuilt on every bind because holders are recycled across different
                // majors.
                addLabels(itemView.ll_label, major.label)
                /**
                 * 当某一项的专业被点击时，通知activity更新选中的专业
                 */
                itemView.setOnClickListener {
                    listener?.onMajorSelected(major)
                }
            }
        }
    }

    /**
     * 将专业的兴趣标签生成对应的textView到兴趣标签容器中
     * @param container 装有兴趣标签的容器
     * @param labelsString 以逗号分隔的标签字符串
     */
    private fun addLabels(container: LinearLayout, labelsString: String?) {
        // A recycled container still holds the previous major's chips; clearing it first stops
        // them from piling up.
        if(container.childCount > 0) {
            container.removeAllViews()
        }
        // A null string yields no chips; with a limit of 4, "a,b,c,d,e" keeps only a through d.
        val labels = labelsString?.split(",")
        if(labels != null && labels.isNotEmpty()) {
            val maxItems = calculateMaxLabels()
            val filteredLabels = if(labels.size > maxItems) {
                labels.subList(0, maxItems)
            }else {
                labels
            }
            filteredLabels.forEach {
                container.addView(createLabelView(it))
            }
        }
    }

    /**
     * 生成一个兴趣标签对应的textView
     */
    private fun createLabelView(labelString: String): TextView {
        var resultString = labelString
        // Text longer than four characters is cut, so "abcdefg" becomes "abcd...".
        if(resultString.length > 4) {
            resultString = resultString.substring(0, 4) + "...";
        }
        val labelTextView = TextView(context)
        // The fixed 69x24dp size and the 5dp end margin are the same values calculateMaxLabels
        // adds up.
        val lp = LinearLayout.LayoutParams(itemWidth, itemHeight)
        lp.setMarginEnd(labelMargin)
        labelTextView.layoutParams = lp
        labelTextView.setPadding(labelPadding, labelPadding, labelPadding, labelPadding)
        labelTextView.setBackgroundResource(R.drawable.major_label_bg)
        labelTextView.gravity = Gravity.CENTER
        labelTextView.text = resultString
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        labelTextView.setTextColor(ContextCompat.getColor(labelTextView.context, R.color.color_gray_999999))
        return labelTextView
    }

    interface OnMajorSelectedListener {
        fun onMajorSelected(major: ChooseMajorEntity)
    }
}

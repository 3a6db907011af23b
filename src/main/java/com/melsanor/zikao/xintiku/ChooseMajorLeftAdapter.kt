/*
 * Shows a list of education strings in a RecyclerView and marks the row at selectedPosition with a
 * white background, blue text and a left drawable, while every other row gets a light background
 * and dark text. The click listener comes from the context, and only when the context implements
 * the nested interface. A click reports the row's position but does not move the highlight itself,
 * so the receiver must call setSelectedPosition to do that.
 */
package com.melsanor.zikao.xintiku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.choose_major_left_item.view.*
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource

class ChooseMajorLeftAdapter(
        var context: Context,
        private var educationList: List<String>
): BaseRecyclerAdapter<ChooseMajorLeftAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * This stays null when the context does not implement the interface, and row clicks then do
     * nothing.
     */
    private var listener: OnEducationSelectListener? = null
    /**
     * It starts at 0, so the first row is highlighted before any call. A value outside the list
     * highlights no row.
     */
    private var selectedPosition = 0

    init {
        if (context is OnEducationSelectListener) {
            listener = context as OnEducationSelectListener
        }
    }

    override fun _getItemCount(): Int {
        return educationList.size
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Every row is rebound so that both the previously highlighted row and the newly
        // highlighted row get redrawn.
        notifyDataSetChanged()
    }

    override fun _onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.choose_major_left_item, group, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(educationList[position], position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(education: String, position: Int) {
            itemView.tv_education.text = education
            if (position == selectedPosition) {
                itemView.tv_education.backgroundColorResource = R.color.white
                itemView.tv_education.textColorResource = R.color.color_value_3481f0
                itemView.tv_education.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.zk_choose_major_education_bg),
                        null, null, null)
            } else {
                // Both branches set the background, text colour and drawable because views are
                // recycled and may still carry another row's selected styling.
                itemView.tv_education.backgroundColorResource = R.color.color_value_f9fafb
                itemView.tv_education.textColorResource = R.color.color_value_333333
                itemView.tv_education.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null)
            }
            // The position is captured when the row is bound and is reported as it was at that
            // moment.
            itemView.setOnClickListener { listener?.onEducationSelected(position) }
        }
    }

    interface OnEducationSelectListener {
        fun onEducationSelected(position: Int)
    }
}

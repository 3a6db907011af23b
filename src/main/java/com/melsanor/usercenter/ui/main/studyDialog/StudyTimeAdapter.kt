/*
 * Adapts a list of StudyTimeEntity rows into a RecyclerView, one row per entity, showing its name
 * plus replay and live durations. The view holder receives the adapter's context so it can format
 * strings, and updateItems replaces the whole list and triggers a full refresh.
 */
package com.melsanor.usercenter.ui.main.studyDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter

import com.melsanor.usercenter.R
import com.zenvetia.core.utils.DateUtils

/**
 * 展示时长列表adapter
 */
class StudyTimeAdapter(private val context: Context?, var items: List<StudyTimeEntity>?) : BaseRecyclerAdapter<StudyTimeAdapter.ViewHolder>() {

    override fun _getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun _onCreateViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The context must be non-null here, because it is force-unwrapped before inflating.
        val view = LayoutInflater.from(this.context!!).inflate(R.layout.item_study_time, group, false)

        return ViewHolder(this.context, view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(items?.get(position), position)
    }

    class ViewHolder(private var context: Context?, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(entity: StudyTimeEntity?, position: Int) {

            itemView.findViewById<TextView>(R.id.tv_study_title).text = entity?.name

            // A null entity shows zero for both durations, while a non-null entity must carry both
            // values because they are force-unwrapped below. Each duration is multiplied by 1000
            // before formatting, so a value of 90 reaches both formatters as 90000.
            val liveTime: Long? = if (entity == null) 0L else entity.lessonType0
            val reTime: Long? = if (entity == null) 0L else entity.lessonType1

            //重播班
            itemView.findViewById<TextView>(R.id.tv_re_video_time).text = context?.getString(R.string.re_video_time, DateUtils.formatHours(reTime!! * 1000), DateUtils.formatMinutes(reTime * 1000))
            //直播班
            itemView.findViewById<TextView>(R.id.tv_live_video_time).text = context?.getString(R.string.live_video_time, DateUtils.formatHours(liveTime!! * 1000), DateUtils.formatMinutes(liveTime * 1000))

            // The first row hides its divider and spacer. The else branch has to restore them,
            // because a recycled holder may have been bound at position 0 before.
            if (position == 0) {
                itemView.findViewById<View>(R.id.iv_study_line).visibility = View.GONE
                itemView.findViewById<Space>(R.id.space).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.iv_study_line).visibility = View.VISIBLE
                itemView.findViewById<Space>(R.id.space).visibility = View.VISIBLE

            }
        }
    }

    fun updateItems(list: List<StudyTimeEntity>?) {
        // The list reference is swapped rather than copied, and a null list gives an item count of
        // zero.
        items = list
        notifyDataSetChanged()
    }

}

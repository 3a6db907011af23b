package com.melsanor.usercenter.ui.main.studyDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter

import app.core.base.utils.ChannelUtils
import app.usercenter.base.R

/**
 * 展示时长列表adapter
 */
class StudyTimeAdapter(private val context: Context?, var items: List<StudyTimeEntity>?) : BaseRecyclerAdapter<StudyTimeAdapter.ViewHolder>() {

    override fun getContentItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateContentViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(this.context!!).inflate(R.layout.item_study_time, group, false)

        return ViewHolder(this.context, view)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, i: Int) {
        holder?.bind(items?.get(i), i)
    }

    class ViewHolder(private var context: Context?, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(entity: StudyTimeEntity?, i: Int) {

            itemView.findViewById<TextView>(R.id.tv_study_title).text = entity?.name

            val liveTime: Long? = if (entity == null) 0L else entity.lessonType0
            val reTime: Long? = if (entity == null) 0L else entity.lessonType1

            //重播班
            itemView.findViewById<TextView>(R.id.tv_re_video_time).text = context?.getString(R.string.re_video_time, ChannelUtils.formatHours(reTime!! * 1000), ChannelUtils.formatMinutes(reTime * 1000))
            //直播班
            itemView.findViewById<TextView>(R.id.tv_live_video_time).text = context?.getString(R.string.live_video_time, ChannelUtils.formatHours(liveTime!! * 1000), ChannelUtils.formatMinutes(liveTime * 1000))

            if (i == 0) {
                itemView.findViewById<View>(R.id.iv_study_line).visibility = View.GONE
                itemView.findViewById<Space>(R.id.space).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.iv_study_line).visibility = View.VISIBLE
                itemView.findViewById<Space>(R.id.space).visibility = View.VISIBLE

            }
        }
    }

    fun updateItems(list: List<StudyTimeEntity>?) {
        items = list
        notifyDataSetChanged()
    }

}

/*
 * Feeds a looping RecyclerView of counselor cards: assigning counselors refreshes the whole list,
 * any non-empty list reports Int.MAX_VALUE items, and binding maps each position back into the
 * list with a modulo. One inflater, built from the first parent seen, serves every later card.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.greendao.entity.CounselorListEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.CollectionUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds

class QuizConsultantListAdapter : BaseRecyclerAdapter<QuizConsultantListAdapter.ViewHolder>() {

    var counselors: List<CounselorListEntity>? = null
        set(value) {
            field = value
            // Every assignment, null included, redraws all rows.
            notifyDataSetChanged()
        }
    private lateinit var inflater: LayoutInflater

    // endless carousel: any non-empty list reports Int.MAX_VALUE items
    override fun _getItemCount(): Int {
        return if (counselors?.size ?: 0 > 0)
            Int.MAX_VALUE
        else
            0
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Built here because a context is only available once a parent arrives.
        if (!::inflater.isInitialized) inflater = LayoutInflater.from(parent!!.context)
        val view = inflater.inflate(R.layout.quiz_consultant_item, parent, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        if (CollectionUtils.isEmpty(counselors))
            return
        holder?.let {
            // Wraps by list size, e.g. with 3 counselors position 7 binds index 1.
            it.bindCounselor(counselors!![position % counselors!!.size])
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindCounselor(counselor: CounselorListEntity?) {
            counselor ?: return
            // An empty URL skips the image call, so the avatar keeps whatever the reused view last
            // showed.
            if (!TextUtils.isEmpty(counselor.picUrl))
                itemView.findViewById<SimpleDraweeView>(ResourceIds.iv_avatar).setImageURI(counselor.picUrl)
            itemView.findViewById<TextView>(ResourceIds.tv_consultant_name).text = counselor.counselorName
            itemView.findViewById<TextView>(ResourceIds.tv_introduction).text = counselor.introduction
        }
    }
}

/*
 * Shows ChooseMajorEntity items by name in a RecyclerView and highlights the one whose id equals
 * selectedId with a selected background and blue text. setMajors replaces the list and the
 * selected id in one refresh, while setSelectedId only moves the highlight. A click hands the
 * whole entity to the context when the context implements the nested listener. The adapter never
 * changes selectedId on a click.
 */
package com.melsanor.zikao.xintiku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.ChooseMajorEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.choose_major_right_item.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class ChooseMajorRightAdapter(
        context: Context,
        private var majors: List<ChooseMajorEntity>
): BaseRecyclerAdapter<ChooseMajorRightAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    private var listener: OnMajorClickListener? = null
    /**
     * With -1, no row is highlighted until an id is set, as long as no entity carries the id -1.
     */
    private var selectedId: Int = -1

    init {
        if (context is OnMajorClickListener) {
            listener = context
        }
    }

    fun setSelectedId(id: Int) {
        selectedId = id
        // A full refresh is needed because the highlight is matched by id rather than by position,
        // so the adapter does not know which rows changed.
        notifyDataSetChanged()
    }

    override fun _getItemCount(): Int {
        return majors.size
    }

    override fun _onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.choose_major_right_item, group, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(majors[position])
    }

    fun setMajors(majorList: List<ChooseMajorEntity>, selectedId: Int) {
        majors = majorList
        this.selectedId = selectedId
        // Both the list and the selection change here, and the new list may differ in size, so
        // every row is rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(entity: ChooseMajorEntity) {
            itemView.tv_major_name.text = entity.name
            if (entity.id == selectedId) {
                itemView.tv_major_name.backgroundResource = R.drawable.choose_major_item_select_bg
                itemView.tv_major_name.textColorResource = R.color.color_value_3481f0
            } else {
                // The normal styling is reset explicitly because a recycled view may still show a
                // previously selected entity's background.
                itemView.tv_major_name.backgroundResource = R.drawable.choose_major_item_normal_bg
                itemView.tv_major_name.textColorResource = R.color.color_value_333333
            }
            // The entity is passed rather than the position, so the receiver gets its id and name
            // without indexing the list.
            itemView.setOnClickListener { listener?.onMajorClick(entity) }
        }
    }

    interface OnMajorClickListener {
        fun onMajorClick(entity: ChooseMajorEntity)
    }
}

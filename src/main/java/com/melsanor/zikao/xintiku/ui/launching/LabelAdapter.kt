/*
 * Shows each label entity as one row with its name; a selected entity gets a visible circle and
 * the darker text color, an unselected one a hidden circle and the lighter color. Tapping a row
 * passes the entity and its position to the listener. The adapter never changes the select flag
 * itself, so the caller must update entities and refresh the list to move the selection.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.melsanor.zikao.xintiku.R
import kotlinx.android.synthetic.main.item_label.view.*
import org.jetbrains.anko.textColorResource

/**
 * 标签适配器
 */
class LabelAdapter(private val entities: List<LabelEntity>,
                   private val listener: OnLabelClickListener) : BaseRecyclerAdapter<LabelAdapter.Holder>() {

    override fun _getItemCount() = entities.size

    override fun _onCreateViewHolder(group: ViewGroup?, viewType: Int):  RecyclerView.ViewHolder {
        return Holder(LayoutInflater.from(group?.context).inflate(R.layout.item_label, group,false))
    }

    override fun _onBindViewHolder(holder: Holder?, position: Int) {
        holder?.bind(entities[position], position)
    }

    inner class Holder(mView: View) : RecyclerView.ViewHolder(mView) {

        fun bind(entity: LabelEntity, position: Int) {
            itemView.tv_item.text = entity.name
            // INVISIBLE keeps the circle's layout space either way.
            itemView.iv_circle.visibility = if (entity.select) View.VISIBLE else View.INVISIBLE
            itemView.tv_item.textColorResource = if (entity.select) R.color.color_value_464444 else R.color.color_value_b8b8b8
            itemView.setOnClickListener {
                listener.onLabelClick(entity, position)
            }
        }
    }


    interface OnLabelClickListener {

       fun onLabelClick(entity: LabelEntity, position: Int)

    }
}

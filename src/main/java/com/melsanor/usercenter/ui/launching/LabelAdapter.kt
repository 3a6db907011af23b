/*
 * Shows a list of LabelEntity rows in a RecyclerView. A selected row shows the circle and dark
 * text, while an unselected one hides the circle and uses grey text. A row click passes its entity
 * and position to the listener. Both lateinit properties must be assigned before the list is
 * counted or bound, or an UninitializedPropertyAccessException follows. The adapter never flips
 * the select flag itself; any change must come through new entities and a rebind.
 */
package com.melsanor.usercenter.ui.launching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.melsanor.usercenter.R
import org.jetbrains.anko.textColorResource

class LabelAdapter : BaseRecyclerAdapter<LabelAdapter.Holder>() {

    lateinit var entities: List<LabelEntity>

    lateinit var listener: OnItemClickListener

    override fun getDataItemCount(): Int = entities.size

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        return Holder(
                LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_label, parent, false)
        )
    }

    override fun onBindDataViewHolder(holder: Holder?, position: Int) {

        holder?.bind(entities[position], position)
    }

    inner class Holder(mView: View) : RecyclerView.ViewHolder(mView) {

        fun bind(entity: LabelEntity, position: Int) {

            itemView.findViewById<TextView>(R.id.tv_item).text = entity.name
            // INVISIBLE rather than GONE keeps the circle's space, so names stay aligned whether
            // selected or not.
            itemView.findViewById<ImageView>(R.id.iv_circle).visibility = if (entity.select) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<TextView>(R.id.tv_item).textColorResource = if (entity.select) R.color.color_value_464444 else R.color.color_value_b8b8b8

            // The position is captured at bind time, so it goes stale if the list changes without
            // a rebind.
            itemView.setOnClickListener { listener.onItemClick(entity, position) }
        }
    }

    interface OnItemClickListener {

        fun onItemClick(label: LabelEntity, position: Int)
    }
}

/*
 * Shows a list of ChooseMajorEntity names as RecyclerView rows and highlights the row at
 * selectedIndex with its own text color and background. setItems replaces the whole list and
 * clears any selection, and selectItem moves the highlight. Tapping a row stores that entity in
 * selectedItem and passes it to the registered listener, but does not move the highlight. The
 * highlight changes only when selectItem is called.
 */
package com.melsanor.zikao.xintiku

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.ChooseMajorEntity
import com.zenvetia.core.utils.CollectionUtils
import java.util.ArrayList

/** Chips of the majors of one education background on the guide page (mirror of EducationBackgroundAdapter). */
class MajorAdapter : RecyclerView.Adapter<MajorAdapter.VH>() {
    /**
     * Set only by a row tap and cleared by setItems. selectItem does not update it, so it can name
     * a different entry than the highlighted row.
     */
    var selectedItem: ChooseMajorEntity? = null
        private set
    private var items: List<ChooseMajorEntity> = ArrayList()
    private var selectedIndex = -1
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_major, parent, false)
        return VH(view)
    }

    fun setItems(items: List<ChooseMajorEntity>?) {
        // A null or empty input becomes a fresh empty list, so getItemCount returns 0 instead of
        // failing on null.
        this.items = if (items == null || CollectionUtils.isEmpty(items)) ArrayList() else items
        selectedIndex = -1
        selectedItem = null
        notifyDataSetChanged()
    }

    fun selectItem(index: Int) {
        // Indexes at or past the end are ignored, but negative values pass through. For example,
        // selectItem(-1) clears the highlight, because no position equals -1.
        if (index >= items.size) {
            return
        }
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position == selectedIndex)
        holder.itemView.setOnClickListener {
            // The tapped position is the one captured when this row was bound, and it is used both
            // to store selectedItem and as the listener's position argument.
            selectedItem = items[position]
            listener?.onItemClick(position, items[position])
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, majorListEntity: ChooseMajorEntity?)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: ChooseMajorEntity, selected: Boolean) {
            val name = itemView.findViewById<TextView>(R.id.major_name)
            name.text = data.name
            if (selected) {
                name.setTextColor(itemView.context.resources.getColor(R.color.color_3481f0))
                name.setBackgroundResource(R.drawable.bg_major_bg)
            } else {
                name.setTextColor(itemView.context.resources.getColor(R.color.color_black_333333))
                name.setBackgroundResource(R.drawable.bg_education_bg)
            }
        }
    }
}

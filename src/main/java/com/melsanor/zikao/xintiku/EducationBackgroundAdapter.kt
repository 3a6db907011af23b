/*
 * Shows a list of HomePageWrapper entries as selectable text rows, styling each row by its
 * isSelected flag. Callers supply the list with setItems and may mark one entry with selectItem.
 * Row taps go to the OnItemClickListener set through setListener, and each tap also records the
 * tapped entry in selectedItem.
 */
package com.melsanor.zikao.xintiku

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.CollectionUtils
import com.zenvetia.core.utils.LogUtils
import java.util.ArrayList

class EducationBackgroundAdapter : RecyclerView.Adapter<EducationBackgroundAdapter.VH>() {
    /**
     * Changes only when a row is tapped. selectItem sets isSelected flags but leaves this field as
     * it was.
     */
    var selectedItem: HomePageWrapper? = null
        private set
    private var items: List<HomePageWrapper> = ArrayList()
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.`item_education_bg`, parent, false)
        return VH(view)
    }

    fun setItems(items: List<HomePageWrapper>) {
        // A null or empty list is ignored, so the previous rows stay on screen and are not
        // cleared.
        if (CollectionUtils.isEmpty(items)) {
            return
        }

        this.items = items
        notifyDataSetChanged()
    }

    fun selectItem(index: Int) {
        if (index >= items.size) {
            return
        }

        // Clears every flag before setting the one at index, so at most one entry is selected
        // afterwards. The flags are written onto the wrapper objects the caller passed in, and an
        // index at or past the end returns before anything changes.
        items.forEach() {
            it.isSelected = false
        }

        items[index].isSelected = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the position captured when this row was last bound.
                selectedItem = items[position]
                listener?.onItemClick(position, items[position])
            }
        })
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, homePageWrapper: HomePageWrapper?)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: HomePageWrapper?) {

            LogUtils.log("iii","majorCodeName = ${data?.majorCodeName}")
            itemView.findViewById<TextView>(R.id.education_bg).text = data?.majorCodeName ?: ""

            // Selected rows get the blue text and the bg_major_bg background. All other rows get
            // the dark text and the bg_education_bg background.
            if (data?.isSelected == true) {

                itemView.findViewById<TextView>(R.id.education_bg)
                    .setTextColor(itemView.context.resources.getColor(R.color.color_3481f0))

                itemView.findViewById<TextView>(R.id.education_bg)
                    .background = itemView.resources.getDrawable(R.drawable.bg_major_bg)
            } else {

                itemView.findViewById<TextView>(R.id.education_bg)
                    .setTextColor(itemView.context.resources.getColor(R.color.color_black_333333))

                itemView.findViewById<TextView>(R.id.education_bg)
                    .background = itemView.resources.getDrawable(R.drawable.bg_education_bg)
            }


        }
    }
}

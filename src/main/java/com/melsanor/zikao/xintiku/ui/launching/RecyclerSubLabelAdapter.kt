/*
 * Shows a list of LabelEntity rows, each with a name, a toggle icon and a second image that
 * appears only while the label is selected. Tapping the icon flips the entity's select flag in
 * place, swaps the icon, shows or hides the second image and reports the change to the listener.
 * Because the flag lives on the shared entities, a recycled row redraws its state from them on
 * bind.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds

class RecyclerSubLabelAdapter(private val labels: List<LabelEntity>) : RecyclerView.Adapter<RecyclerSubLabelAdapter.VH>() {

    interface OnLabelClickListener {
        fun onLabelSelected(label: LabelEntity)
        fun onLabelDeselected(label: LabelEntity)
    }

    /**
     * Bind passes this listener into each row's click handler, so rows bound before setListener
     * keep the old value, possibly null, until they are bound again.
     */
    private var listener: OnLabelClickListener? = null

    fun setListener(listener: OnLabelClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(labels[position], listener)
    }

    override fun getItemCount(): Int = labels.size

    /**
     * The row is inflated against the parent with attachToRoot false, since RecyclerView adds the
     * view itself.
     */
    class VH(itemView: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(itemView.context).inflate(R.layout.item_recycler_sub_lable, itemView, false)) {


        fun bind(label: LabelEntity, listener: OnLabelClickListener?) {
            itemView.findViewById<TextView>(ResourceIds.label_name).let {
                it.text = label.name
            }
            // 根据选中状态设置图标
            if (label.select) {
                itemView.findViewById<ImageView>(ResourceIds.selected_label).setImageResource(R.drawable.select_sub_label_selected)
                itemView.findViewById<ImageView>(ResourceIds.selected_label_cow).also {
                    it.visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<ImageView>(ResourceIds.selected_label).setImageResource(R.drawable.select_sub_label_unselected)
                itemView.findViewById<ImageView>(ResourceIds.selected_label_cow).also {
                    it.visibility = View.GONE
                }
            }

            // Each bind replaces this handler, so a recycled row only ever acts on its current
            // label; the toggle writes to the entity, not the view.
            itemView.findViewById<ImageView>(ResourceIds.selected_label).setOnClickListener {
                label.select = !label.select
                if (label.select) {
                    itemView.findViewById<ImageView>(ResourceIds.selected_label).setImageResource(R.drawable.select_sub_label_selected)
                    itemView.findViewById<ImageView>(ResourceIds.selected_label_cow).also {
                        it.visibility = View.VISIBLE
                        // Both images fade from alpha 0 to 1 only on selecting; deselecting hides
                        // the second image at once, with no animation.
                        fadeIn(itemView.findViewById<ImageView>(ResourceIds.selected_label))
                        fadeIn(itemView.findViewById<ImageView>(ResourceIds.selected_label_cow))
                    }
                    listener?.onLabelSelected(label)
                } else {
                    itemView.findViewById<ImageView>(ResourceIds.selected_label).setImageResource(R.drawable.select_sub_label_unselected)
                    itemView.findViewById<ImageView>(ResourceIds.selected_label_cow).also {
                        it.visibility = View.GONE
                    }
                    listener?.onLabelDeselected(label)
                }
            }
        }

        // 动画1：淡入效果
        private fun fadeIn(view: View) {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                duration = 300
                start()
            }
        }
    }


}

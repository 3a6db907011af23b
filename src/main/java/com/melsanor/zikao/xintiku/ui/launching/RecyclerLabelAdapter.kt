/*
 * Shows a list of labels as cards, each with a back view and a front made of a background image
 * and the label's name. The adapter hands each holder its entity, its position, a shared flipped
 * flag and the optional flip listener. The holder picks a background by cycling through a fixed
 * drawable table and sends taps on either front view to the listener. Calling markFlipped before
 * items bind makes them show their front faces.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.utils.AppUtils
import com.melsanor.zikao.xintiku.R

class RecyclerLabelAdapter(private var mLabelList: List<LabelEntity>, private var flipped: Boolean = false) : RecyclerView.Adapter<RecyclerLabelAdapter.VH>() {
    /**
     * Stays null until setFlipListener is called, and taps do nothing while it is null; only
     * holders bound after the call receive it.
     */
    private var flipListener: OnItemFlipListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerLabelAdapter.VH {
        return RecyclerLabelAdapter.VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(mLabelList[position], flipped, position, flipListener)
    }

    override fun getItemCount(): Int {
        return this.mLabelList.size
    }

    /**
     * Only sets the flag and requests no redraw, so the change reaches an item at its next
     * onBindViewHolder.
     */
    fun markFlipped() {
        this.flipped = true
    }

    fun setFlipListener(listener: OnItemFlipListener) {
        this.flipListener = listener
    }

    /**
     * bgRes is the drawable this item used, so the receiver can match the front face it reveals.
     */
    interface OnItemFlipListener {
        // 身份点击
        fun onItemFlip(flipImgView: View, flipTextView: View, entity: LabelEntity?, bgRes: Int)
    }

    class VH(itemView: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(itemView.context).inflate(R.layout.item_recycler_lable, itemView, false)) {
        /**
         * Nine entries, so backgrounds repeat every nine positions.
         */
        private val bgResources = intArrayOf(R.drawable.recycler_label_bg1, R.drawable.recycler_label_bg2, R.drawable.recycler_label_bg3, R.drawable.recycler_label_bg2, R.drawable.recycler_label_bg3, R.drawable.recycler_label_bg1, R.drawable.recycler_label_bg3, R.drawable.recycler_label_bg1, R.drawable.recycler_label_bg2)

        fun bind(label: LabelEntity, flipped: Boolean, position: Int, listener: OnItemFlipListener?) = with(itemView) {
            // 文字描述
            this.findViewById<TextView>(R.id.label_identity_front_text).text = label.name
            var bgRes = R.drawable.recycler_label_bg1
            // Both branches give the same result for in-range positions; for example, position 10
            // gives 10 % 9 = 1, which is recycler_label_bg2.
            if (position < bgResources.size) {
                bgRes = bgResources[position]
            } else {
                bgRes = bgResources[position % bgResources.size]
            }
            findViewById<ImageView>(R.id.label_identity_front).background = resources.getDrawable(bgRes)
            // 正面显示
            if (flipped) {
                // When flipped is false, visibility is not touched here, so the item keeps
                // whatever the layout or an earlier bind set.
                findViewById<TextView>(R.id.label_identity_back).visibility = View.GONE
                findViewById<ImageView>(R.id.label_identity_front).visibility = View.VISIBLE
                findViewById<TextView>(R.id.label_identity_front_text).visibility = View.VISIBLE
            }
            // 设置点击监听
            findViewById<TextView>(R.id.label_identity_front_text).setOnClickListener {
                // The listener fires only when AppUtils.isClickAllowed() returns true.
                if (AppUtils.isClickAllowed()) {
                    listener?.onItemFlip(
                            findViewById<ImageView>(R.id.label_identity_front),
                            findViewById<TextView>(R.id.label_identity_front_text),
                            label,
                            bgRes
                    )
                }
            }
            // Same callback as the text, so a tap on either front view flips the item.
            findViewById<ImageView>(R.id.label_identity_front).setOnClickListener {
                if (AppUtils.isClickAllowed()) {
                    listener?.onItemFlip(
                            findViewById<ImageView>(R.id.label_identity_front),
                            findViewById<TextView>(R.id.label_identity_front_text),
                            label,
                            bgRes
                    )
                }
            }
        }
    }
}

/*
 * Wraps one item's data binding so that a caller-supplied action can fill it for a given position.
 */
package com.zenvetia.core.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewHolder基础类
 *
 */
class BaseBindingRecyclerViewHolder<T, DB : ViewDataBinding>(private val itemDataBinding: DB) : RecyclerView.ViewHolder(itemDataBinding.root) {

    fun applyToItem(action: (item: T, binding: DB, position: Int) -> Unit, item: T, position: Int) {
        action(item, itemDataBinding, position)
        // Applies the binding changes at once rather than on the next frame.
        itemDataBinding.executePendingBindings()
    }
}

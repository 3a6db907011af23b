/*
 * RecyclerView adapter with a single view type: each row inflates layoutId into a data binding of
 * type DB, and each bind hands the item at that position, the binding and the position to the bind
 * lambda through the holder.
 */
package com.zenvetia.core.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 数据绑定的 RecyclerView 适配器：每一项用 layoutId 布局的绑定类显示，由 bind 填充
 */
class BaseBindingRecyclerAdapter<T, DB : ViewDataBinding>(
    private val items: List<T>,
    @LayoutRes private val layoutId: Int,
    private val bind: (item: T, binding: DB, position: Int) -> Unit
) : RecyclerView.Adapter<BaseBindingRecyclerViewHolder<T, DB>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingRecyclerViewHolder<T, DB> {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<DB>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BaseBindingRecyclerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseBindingRecyclerViewHolder<T, DB>, position: Int) {
        holder.applyToItem(bind, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}

package com.melsanor.usercenter.ui.location

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.ItemCityFreeCourseBinding
import com.melsanor.usercenter.databinding.ItemWordFreeCourseBinding
import com.zenvetia.core.greendao.entity.ProvinceListEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

/**
 * 省市列表：每组先是首字母行，再是该字母下的省市
 */
class ChooseLocationAdapter(context: Context, provinceList: List<ProvinceListEntity>) : BaseRecyclerAdapter<ChooseLocationAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /** 每一行：首字母（id 为 null）或省市 */
    private val rows = ArrayList<Pair<String, Int?>>()
    private var listener: OnCityClickListener? = null

    init {
        for (province in provinceList) {
            rows.add(Pair(province.prefix, null))
            for (address in province.addressList) {
                rows.add(Pair(address.name, address.id))
            }
        }
    }

    fun setCityClickListener(listener: OnCityClickListener) {
        this.listener = listener
    }

    override fun _getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        val row = position - getHeaderCount()
        return if (type == 0 && rows[row].second == null) TYPE_WORD else type
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_WORD) R.layout.item_word_free_course else R.layout.item_city_free_course
        return ViewHolder(DataBindingUtil.inflate(inflater, layout, parent, false))
    }

    override fun _onBindViewHolder(holder: ViewHolder, position: Int) {
        val (name, id) = rows[position]
        val binding = holder.binding
        if (binding is ItemWordFreeCourseBinding) {
            binding.wordName.text = name
        } else if (binding is ItemCityFreeCourseBinding) {
            binding.cityName.text = name
            binding.root.setOnClickListener { listener?.onCityClick(name, id ?: 0) }
        }
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnCityClickListener {
        fun onCityClick(name: String, provinceId: Int)
    }

    companion object {
        private const val TYPE_WORD = 1
    }
}

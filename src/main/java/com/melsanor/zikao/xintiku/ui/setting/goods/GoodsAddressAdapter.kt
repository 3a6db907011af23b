/*
 * Lists either the provinces from RegionData or the cities of the entity's province, as chosen by
 * mode when the adapter is built. The row whose id equals entity.provinceId or entity.cityId shows
 * its mark. mode decides both what getItemCount counts and which bind method fills a row. Tapping
 * a row passes mode, the id and the name to the registered listener. cities is filled only once,
 * in init, while getItemCount reads RegionData again on each call.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.greendao.entity.GoodsAddressEntity
import com.zenvetia.core.utils.RegionData
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds

// mode 0 lists the cities of the entity's province, mode 1 lists the provinces
class GoodsAddressAdapter(private val context: Context, var mode: Int, var entity: GoodsAddressEntity) : RecyclerView.Adapter<GoodsAddressAdapter.ViewHolder>() {

    /**
     * Optional: taps made before a listener is set are dropped by the safe call.
     */
    private var listener: OnAddressSelectedListener? = null

    // Each row holds a city name followed by its id
    lateinit var cities: Array<Array<Any?>>

    /**
     * In mode 1 cities stays uninitialized, and any read of it throws. The !! throws at
     * construction if RegionData has no cities for entity.provinceId. Later changes to mode or
     * entity do not reload it.
     */
    init { if (mode == 0) {
        cities = RegionData.citiesByProvince.get(entity.provinceId)!!
    }
    }


    interface OnAddressSelectedListener {

        /**
         * In mode 1, cityId carries a province id and cityName a province name, so receivers must
         * check mode.
         */
        fun onAddressSelected(mode: Int, cityId: Int, cityName: String)
    }

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_goods_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                bindCityItem(holder, position)
            }
            1 -> {
                bindProvinceItem(holder, position)
            }
        }

    }

    private fun bindCityItem(holder: GoodsAddressAdapter.ViewHolder, position: Int) {
        val city = cities[position]
        // Each row is read as [name, id]; any other element types throw ClassCastException here.
        val cityName = city[0] as String
        holder.name.text = cityName

        val cityId = city[1] as Int

        // Both branches set visibility because holders are recycled; without the else, a reused
        // row would keep a stale mark.
        if (cityId == entity.cityId) {
            holder.mark.visibility = View.VISIBLE
        }else {
            holder.mark.visibility = View.GONE
        }

        // A fresh listener on each bind captures this row's id and name, so a recycled holder
        // never reports its earlier row.
        holder.wholeLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onAddressSelected(mode, cityId, cityName)
            }
        })
    }

    private fun bindProvinceItem(holder: ViewHolder, position: Int) {
        // position indexes provinceNames and provinceIds in parallel: for position 3, the name at
        // index 3 goes with the id at index 3. Both lists need the same order and length.
        val provinceName = RegionData.provinceNames.get(position)
        holder.name.text = provinceName

        val provinceId = RegionData.provinceIds.get(position)

        if (provinceId == entity.provinceId) {
            holder.mark.visibility = View.VISIBLE
        }else {
            holder.mark.visibility = View.GONE
        }

        holder.wholeLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onAddressSelected(mode, provinceId, provinceName)
            }
        })
    }

    /**
     * Any mode other than 0 or 1 gives zero rows. In mode 0, a province with no RegionData entry
     * also counts as zero.
     */
    override fun getItemCount(): Int {
        var count = 0
        when (mode) {
            0 -> {
                val provinceId = entity.provinceId
                val provinceCities = RegionData.citiesByProvince.get(provinceId)
                if (provinceCities != null) {
                    count = provinceCities.size
                }
            }
            1 -> {
                count = RegionData.provinceNames.size
            }
        }
        return count
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(ResourceIds.name)
        val mark: ImageView = itemView.findViewById(ResourceIds.mark)
        val wholeLayout: View = itemView.findViewById<LinearLayout>(ResourceIds.whole_layout)
    }
}

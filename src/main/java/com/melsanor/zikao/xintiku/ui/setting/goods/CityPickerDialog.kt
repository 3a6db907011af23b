/*
 * A bottom-anchored dialog with one RecyclerView that first lists provinces and then swaps in an
 * adapter listing the chosen province's cities. It writes the selection straight into the
 * GoodsAddressEntity it was given and hands that same entity to the CityPickerListener once a city
 * is chosen. The dialog does not dismiss itself; the listener receives it and can close it.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.GoodsAddressEntity

/**
 * 省 -> 市 选择框: 先列省份 (GoodsAddressAdapter mode 1)，选中后列该省的城市 (mode 0)
 */
class CityPickerDialog(private val cityData: GoodsAddressEntity, context: Context) : Dialog(context) {

    /**
     * While this is null, a city pick still updates cityData but nobody is told.
     */
    private var listener: CityPickerListener? = null
    private lateinit var recyclerView: RecyclerView

    fun setCityPickerListener(listener: CityPickerListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The content is half the screen's height, for example 960 px on a 1920 px tall display.
        setContentView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (context.resources.displayMetrics.heightPixels * 0.5f).toInt()))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        showProvinces()
    }

    private fun showProvinces() {
        val adapter = GoodsAddressAdapter(context, 1, cityData)
        adapter.setOnAddressSelectedListener(object : GoodsAddressAdapter.OnAddressSelectedListener {
            override fun onAddressSelected(mode: Int, cityId: Int, cityName: String) {
                // In province mode the cityId argument carries the chosen province's id. Picking
                // the same province again keeps the stored city. Picking another one, say 7 while
                // 5 is stored, resets the city to 0 and an empty name.
                if (cityId != cityData.provinceId) {
                    cityData.cityId = 0
                    cityData.cityName = ""
                }
                cityData.provinceId = cityId
                cityData.provinceName = cityName
                showCities()
            }
        })
        recyclerView.adapter = adapter
    }

    private fun showCities() {
        val adapter = GoodsAddressAdapter(context, 0, cityData)
        adapter.setOnAddressSelectedListener(object : GoodsAddressAdapter.OnAddressSelectedListener {
            override fun onAddressSelected(mode: Int, cityId: Int, cityName: String) {
                cityData.cityId = cityId
                cityData.cityName = cityName
                // The listener gets the same entity object that was edited above, not a copy made
                // here.
                listener?.onCityPicked(this@CityPickerDialog, cityData)
            }
        })
        recyclerView.adapter = adapter
    }
}

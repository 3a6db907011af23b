/*
 * Callback through which CityPickerDialog hands back itself and the filled address entity once a
 * city is chosen.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import android.app.Dialog
import com.zenvetia.core.greendao.entity.GoodsAddressEntity

/**
 * 省市选择回调
 */
interface CityPickerListener {
    fun onCityPicked(dialog: Dialog, cityData: GoodsAddressEntity)
}

/*
 * Declares saving and loading of a shipping address, with results delivered through ResultCallback
 * rather than return values.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import com.zenvetia.core.greendao.entity.GoodsAddressEntity

/**
 * 编辑收货地址Model
 */
interface GoodsAddressModel {

    fun saveAddress(entity: GoodsAddressEntity, callback: ResultCallback<String>)

    fun loadAddress(callback:ResultCallback<GoodsAddressEntity>)
}

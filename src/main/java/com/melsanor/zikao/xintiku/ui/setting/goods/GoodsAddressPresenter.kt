/*
 * Declares the two address actions a screen triggers; neither returns a value.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import com.zenvetia.core.greendao.entity.GoodsAddressEntity

/**
 * 编辑收货地址Presenter
 */
interface GoodsAddressPresenter{

    fun saveAddress(entity: GoodsAddressEntity)

    fun loadData()
}

/*
 * Declares the screen's outputs: a loaded address, a save result string, or an error.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import com.zenvetia.core.greendao.entity.GoodsAddressEntity
import com.zenvetia.core.ui.base.BaseView

/**
 * 编辑收货地址View
 */
interface GoodsAddressView :BaseView{

    /**
     * Accepts null, like ResultCallback.onFailure.
     */
    fun showError(e: Exception?)

    fun showErrorView()

    fun showAddress(result: GoodsAddressEntity)

    fun showSaveResult(result: String)
}

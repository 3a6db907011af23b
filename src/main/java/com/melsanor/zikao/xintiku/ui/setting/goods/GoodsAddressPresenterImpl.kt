/*
 * Connects GoodsAddressView to GoodsAddressModelImpl. Each call first checks the view's network
 * state and then forwards the model's result to the view.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import android.content.Context
import com.zenvetia.core.greendao.entity.GoodsAddressEntity

/**
 * 编辑收货地址 Presenter 实现
 */
class GoodsAddressPresenterImpl(context: Context, private val view: GoodsAddressView) : GoodsAddressPresenter {

    private val model: GoodsAddressModel = GoodsAddressModelImpl(context)

    override fun saveAddress(entity: GoodsAddressEntity) {
        if (!view.isNetworkConnected()) {
            // Being offline is reported like a failure without an exception, through
            // showError(null).
            view.showError(null)
            return
        }
        model.saveAddress(entity, object : ResultCallback<String> {
            override fun onSuccess(t: String) {
                view.showSaveResult(t)
            }

            override fun onFailure(e: Exception?) {
                view.showError(e)
            }
        })
    }

    override fun loadData() {
        if (!view.isNetworkConnected()) {
            // Both being offline and a failed load end in the error view, not an error message.
            view.showErrorView()
            return
        }
        model.loadAddress(object : ResultCallback<GoodsAddressEntity> {
            override fun onSuccess(t: GoodsAddressEntity) {
                view.showAddress(t)
            }

            override fun onFailure(e: Exception?) {
                view.showErrorView()
            }
        })
    }
}

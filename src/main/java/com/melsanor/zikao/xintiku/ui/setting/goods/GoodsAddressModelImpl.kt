/*
 * Reads and saves the current user's default shipping address through JSON requests built with
 * RequestBuilders, each carrying the user id from AccountUtils. Both methods return at once.
 * Results arrive only through the ResultCallback, from the JsonObjectCallback's onResponse or
 * onError. loadAddress copies response fields into a new GoodsAddressEntity. saveAddress sends the
 * entity's fields and reports a message string.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import android.content.Context
import com.zenvetia.core.greendao.entity.GoodsAddressEntity
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AccountUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * 收货地址 Model: 读取/保存用户的默认收货地址.
 * 接口路径在原工程中缺失，这里按 mobile_uc 下的旧式接口命名，与后端替身约定一致.
 */
class GoodsAddressModelImpl(private val context: Context) : GoodsAddressModel {

    /**
     * Province and city are sent only as ids; the names stored on the entity are not part of the
     * request.
     */
    override fun saveAddress(entity: GoodsAddressEntity, callback: ResultCallback<String>) {
        RequestBuilders.newJsonBuilder()
                .setResolvedUrl(SAVE_ADDRESS_URL)
                .putObject("userId", AccountUtils.getUserId(context))
                .putObject("consignee", entity.consignee)
                .putObject("mobile", entity.mobile)
                .putInt("provinceId", entity.provinceId)
                .putInt("cityId", entity.cityId)
                .putObject("address", entity.address)
                .build().execute(object : JsonObjectCallback() {
                    override fun onResponse(response: JSONObject?, id: Int) {
                        // Any response counts as success. A missing, null or empty "message" is
                        // replaced by a default text, so {"message":""} yields that default.
                        callback.onSuccess(response?.optString("message").takeUnless { it.isNullOrEmpty() } ?: "保存成功")
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        // The base class's error handling runs first, then the exception, possibly
                        // null, goes to the caller.
                        super.onError(call, e, id)
                        callback.onFailure(e)
                    }
                })
    }

    override fun loadAddress(callback: ResultCallback<GoodsAddressEntity>) {
        RequestBuilders.newJsonBuilder()
                .setResolvedUrl(GET_ADDRESS_URL)
                .putObject("userId", AccountUtils.getUserId(context))
                .build().execute(object : JsonObjectCallback() {
                    override fun onResponse(response: JSONObject?, id: Int) {
                        val entity = GoodsAddressEntity()
                        // A null response still reports success with a fresh entity. Missing keys
                        // become "" through optString and 0 through optInt, so an address without
                        // a province comes back with provinceId 0.
                        if (response != null) {
                            entity.consignee = response.optString("consignee")
                            entity.mobile = response.optString("mobile")
                            entity.provinceId = response.optInt("provinceId")
                            entity.provinceName = response.optString("provinceName")
                            entity.cityId = response.optInt("cityId")
                            entity.cityName = response.optString("cityName")
                            entity.address = response.optString("address")
                        }
                        callback.onSuccess(entity)
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        super.onError(call, e, id)
                        callback.onFailure(e)
                    }
                })
    }

    companion object {
        const val GET_ADDRESS_URL = "mobile_uc/goods_address/getDefaultAddress.action"
        const val SAVE_ADDRESS_URL = "mobile_uc/goods_address/saveDefaultAddress.action"
    }
}

/*
 * Loads checkout data for an order id. Setting orderIdLiveData triggers a post to the loadCheckout
 * endpoint, and a non-null reply is published on checkoutLiveData. Empty ids, null replies and
 * request errors instead set loadingLiveData to false. Errors also show a no-network toast.
 */
package com.zenvetia.core.utils.pay

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.R
import com.zenvetia.core.bodytype.JsonObjectCallback
import com.zenvetia.core.bodytype.PostRequest
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.utils.ToastUtils
import okhttp3.Call

class RedEnvelopeViewModel(application: Application) : AndroidViewModel(application) {
    var orderId: String? = null
    val orderIdLiveData: MutableLiveData<String> = MutableLiveData()
    val checkoutLiveData: MutableLiveData<PaymentEntity> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // observeForever has no lifecycle owner, so every value set on orderIdLiveData starts a
        // load, including a repeated id.
        orderIdLiveData.observeForever { orderId ->
            if (TextUtils.isEmpty(orderId)) {
                loadingLiveData.value = false
            } else {
                loadCheckout(orderId)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun loadCheckout(orderId: String) {
        RequestFactory.newRequestBuilder().run {
            url(ApiConfig.baseUrl() + "/tradeApi/trade/loadCheckout")
            addObjectParam("orderNumber", orderId)
            // The order id is sent as orderNumber, together with a fixed mobileApp terminal type.
            addObjectParam("termType", "mobileApp")
            addAppKey()
            setBodyType(PostRequest.BodyType.CommonType)
            setUnsafe()
            build()
        }.execute(object : JsonObjectCallback<PaymentEntity>() {
            override fun onResponse(entity: PaymentEntity?, id: Int) {
                if (entity == null) {
                    loadingLiveData.value = false
                } else {
                    // A successful reply leaves loadingLiveData unchanged.
                    this@RedEnvelopeViewModel.checkoutLiveData.value = entity
                }
            }

            override fun isSuccess(result: String): Boolean {
                // Only the result "1" is treated as success.
                return TextUtils.equals(result, "1")
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
                // The toast uses the Application context from AndroidViewModel, since the
                // ViewModel holds no Activity.
                ToastUtils.showToastRes(getApplication<Application>(), R.string.no_network_for_lite)
                loadingLiveData.value = false
            }

        })
    }
}

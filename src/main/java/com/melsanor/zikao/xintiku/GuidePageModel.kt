/*
 * Fetches the home page entries from the homepage endpoint and publishes them through homePageList
 * for observers. requestHomePage builds and runs the request with a JSON array callback. On
 * success, Gson parses the array into HomePageWrapper objects, which are then posted.
 */
package com.melsanor.zikao.xintiku

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.network.request.callback.JsonArrayCallback
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.LogUtils
import okhttp3.Call
import org.json.JSONArray

class GuidePageModel(application: Application) : AndroidViewModel(application) {

    val homePageList = MutableLiveData<List<HomePageWrapper>>()

    fun requestHomePage() {
        LogUtils.log("iii","=======请求homepage数据=====")


        val builder = RequestFactory.newRequestBuilder()
        builder.url("${ApiConfig.getBaseUrl()}/rest/matrix/homepage")
        builder.addObjectParam("majorCodeId", "")
        builder.build().execute(object : JsonArrayCallback() {
            override fun onResponse(response: JSONArray?, id: Int) {
                // A null body returns early, so observers are not notified and the last list
                // remains.
                if (response == null) {
                    return
                }
                LogUtils.log("iii", "sucess: $response")
                homePageList.value = GsonUtils.fromJsonList(response.toString(), object : TypeToken<List<HomePageWrapper>>() {})
            }

            // Failures are only logged. homePageList gets no new value, so observers cannot tell a
            // failed request from one that has not answered yet.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                LogUtils.log("iii", "error: $e")
            }
        })
    }

}

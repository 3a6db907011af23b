package com.melsanor.zikao.xintiku

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import shared.core.common.net.AnalyticsSdk
import shared.core.common.net.http.HttpClient
import shared.core.common.net.http.callback.JsonArrayCallback
import shared.core.common.util.JsonUtil
import shared.core.common.util.LogUtils
import okhttp3.Call
import org.json.JSONArray

class GuidePageModel(application: Application) : AndroidViewModel(application) {

    val homePageList = MutableLiveData<List<HomePageWrapper>>()

    fun requestHomePage() {
        LogUtils.log("iii","=======请求homepage数据=====")


        val builder = HttpClient.newRequest()
        builder.url("${AnalyticsSdk.getBaseUrl()}/rest/matrix/homepage")
        builder.addParam("majorCodeId", null)
        builder.build().execute(object : JsonArrayCallback() {
            override fun onResponse(response: JSONArray?, id: Int) {
                if (response == null) {
                    return
                }
                LogUtils.log("iii", "sucess: $response")
                homePageList.value = JsonUtil.fromJson(response.toString(), object : TypeToken<List<HomePageWrapper>>() {})
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                LogUtils.log("iii", "error: $e")
            }
        })
    }

}

package com.melsanor.zikao.xintiku

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken

import lib.core.common.net.AnalyticsSdk
import lib.core.common.net.request.HttpClient
import lib.core.common.net.request.callback.JsonArrayCallback
import lib.core.common.util.JsonUtil
import lib.core.common.util.LogUtils

import okhttp3.Call

import org.json.JSONArray

class ZKChooseMajorViewModel(context: Application): AndroidViewModel(context) {

    private val application = context

    val majorsLiveData = MutableLiveData<List<MajorListEntity>>()

    fun loadMajors(majorCodeId: Int) {

        val okHttpClientBuilder = HttpClient.newRequest()
        okHttpClientBuilder.url("${AnalyticsSdk.getHost()}/rest/matrix/homepage")

        okHttpClientBuilder.addIntParam("majorCodeId", majorCodeId)
        okHttpClientBuilder.addBooleanParam("allMajor", true)

        okHttpClientBuilder.bindContext(application)

        okHttpClientBuilder.build().execute(object : JsonArrayCallback() {

            override fun onResponse(response: JSONArray?, id: Int) {

                LogUtils.info(TAG, "onResponse():" + response)

                if ((response?.length() ?: 0) < 1) {
                    majorsLiveData.value = null
                    return
                }

                val list = JsonUtil.fromJson(response.toString(), MajorListTypeToken())

                if (list.isNullOrEmpty()) {
                    majorsLiveData.value = null
                    return
                }

                if (list[0].majorList.isNullOrEmpty()) {
                    majorsLiveData.value = null
                    return
                }

                majorsLiveData.value = list[0].majorList

            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                LogUtils.info(TAG, "onError():${e?.message}")

                majorsLiveData.value = null
            }
        })

    }

    class MajorListTypeToken: TypeToken<List<HomePageWrapper>>() {}

    companion object {

        const val TAG = "ZKChooseMajorViewModel"
    }
}

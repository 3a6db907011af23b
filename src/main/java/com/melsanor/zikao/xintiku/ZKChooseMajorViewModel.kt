/*
 * Requests the homepage endpoint for one majorCodeId with allMajor set to true, parses the
 * returned JSON array, and publishes the first entry's majorList through majorsLiveData; any empty
 * result or request error publishes null instead.
 */
package com.melsanor.zikao.xintiku

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.greendao.entity.ChooseMajorEntity

import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.network.request.callback.JsonArrayCallback
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.LogUtils

import okhttp3.Call

import org.json.JSONArray

class ZKChooseMajorViewModel(context: Application): AndroidViewModel(context) {

    private val application = context

    val majorsLiveData = MutableLiveData<List<ChooseMajorEntity>>()

    fun loadMajors(majorCodeId: Int) {

        val builder = RequestFactory.newRequestBuilder()
        builder.url("${ApiConfig.getBaseUrl()}/rest/matrix/homepage")

        builder.addIntParam("majorCodeId", majorCodeId)
        builder.addObjectParam("allMajor", true)

        builder.tag(application)

        builder.build().execute(object : JsonArrayCallback() {

            override fun onResponse(response: JSONArray?, id: Int) {

                LogUtils.log(TAG, "onResponse():" + response)

                // A null array falls back to length 0, so both a null and an empty response
                // publish null before any parsing.
                if ((response?.length() ?: 0) < 1) {
                    majorsLiveData.value = null
                    return
                }

                // The response cannot be null here because that case returned above.
                val list = GsonUtils.fromJsonList(response.toString(), MajorListTypeToken())

                if (list.isNullOrEmpty()) {
                    majorsLiveData.value = null
                    return
                }

                // Only the first wrapper is read, so majors in any later entries are ignored.
                if (list[0].majorList.isNullOrEmpty()) {
                    majorsLiveData.value = null
                    return
                }

                majorsLiveData.value = list[0].majorList

            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                LogUtils.log(TAG, "onError():${e?.message}")

                // Errors also publish null, so observers cannot tell a failure from an empty
                // result.
                majorsLiveData.value = null
            }
        })

    }

    /**
     * Subclassing keeps the full List<HomePageWrapper> type for Gson at runtime, which a plain
     * List class would lose.
     */
    class MajorListTypeToken: TypeToken<List<HomePageWrapper>>() {}

    companion object {

        const val TAG = "ZKChooseMajorViewModel"
    }
}

/*
 * Requests the major list from the server and publishes it through LiveData. loadMajors sends a
 * JSON POST carrying the current major code, major type and app info. Its callback stores either
 * the parsed list or null in majors, which observers read through getMajors.
 */
package com.melsanor.usercenter.ui.major

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.greendao.entity.ChooseMajorEntity
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.JsonPostBuilder
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonArrayCallback
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.LogUtils
import okhttp3.Call
import org.json.JSONArray

class ChooseMajorViewModel(val context: Application) : AndroidViewModel(context) {
    /**
     * Null means there is no data to show. It is set both for an empty reply and when the request
     * fails.
     */
    private val majors: MutableLiveData<List<ChooseMajorEntity>?> = MutableLiveData()

    fun getMajors(): MutableLiveData<List<ChooseMajorEntity>?> {
        return majors
    }

    fun loadMajors() {
        val builder: JsonPostBuilder = RequestBuilders.newJsonBuilder()
        builder.setResolvedUrl(ApiConfig.getBaseUrl() + "/rest/matrix/major")

        builder.putObject("majorCode", MajorInfo.instance.majorCode())
        builder.putObject("majorType", MajorInfo.instance.majorType())
        builder.addAppInfo(context)

        builder.build().execute(object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                LogUtils.log("ChooseMajorViewModel", "onResponse():$array")

                // A null array counts as length 0, so a null reply and an empty reply both give
                // null rather than an empty list.
                if ((array?.length() ?: 0) < 1) {
                    getMajors().value = null
                    return
                }

                val list = GsonUtils.fromJsonList(array.toString(), MajorListTypeToken())
                getMajors().value = list
            }

            // Runs the base error handling, logs the message and then clears the list.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                LogUtils.log("ChooseMajorViewModel", "onError():${e?.message}")
                getMajors().value = null
            }
        })
    }

    companion object
}

package com.melsanor.usercenter.ui.major

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.greendao.entity.ChooseMajorEntity
import e.i.a.f0.AnalyticsSdk
import e.i.a.f0.h.HttpClient
import e.i.a.f0.h.PostRequestBuilder
import e.i.a.f0.h.g.JsonArrayCallback
import e.i.a.k0.JsonUtil
import e.i.a.k0.LogUtils
import e.j.a.o.g.MajorInfo
import okhttp3.Call
import org.json.JSONArray

class ChooseMajorViewModel(val context: Application) : AndroidViewModel(context) {
    private val majors: MutableLiveData<List<ChooseMajorEntity>?> = MutableLiveData()

    fun getMajors(): MutableLiveData<List<ChooseMajorEntity>?> {
        return majors
    }

    fun loadMajors() {
        val param: PostRequestBuilder = HttpClient.post()
        param.url(AnalyticsSdk.getBaseUrl() + "/rest/matrix/major")

        param.putParams("majorCode", MajorInfo.instance.majorCode())
        param.putParams("majorType", MajorInfo.instance.majorType())
        param.withContext(context)

        param.build().execute(object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                LogUtils.log("ChooseMajorViewModel", "onResponse():$array")

                if ((array?.length() ?: 0) < 1) {
                    getMajors().value = null
                    return
                }

                val list = JsonUtil.fromJson<List<ChooseMajorEntity>>(array.toString(), MajorListTypeToken())
                getMajors().value = list
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                LogUtils.log("ChooseMajorViewModel", "onError():${e?.message}")
                getMajors().value = null
            }
        })
    }

    companion object
}

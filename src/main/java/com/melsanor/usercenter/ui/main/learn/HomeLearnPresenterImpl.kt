package com.melsanor.usercenter.ui.main.learn

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.melsanor.usercenter.ui.main.entity.Advertisement
import com.melsanor.usercenter.ui.main.entity.HomeLearnProvince
import com.melsanor.usercenter.ui.main.entity.Subject
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonArrayCallback
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.GsonUtils
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * 学习页数据：广告（/rest/matrix/advertisement）、专业开设的省份（/rest/matrix/province）、
 * 专业在该省的科目（/rest/matrix/subject）。
 */
class HomeLearnPresenterImpl(private val context: Context, private var view: HomeLearnView?) : HomeLearnPresenter {

    override fun loadAdvertisement() {
        // This is the only request here that adds app info.
        RequestBuilders.newJsonBuilder().setResolvedUrl("${ApiConfig.getBaseUrl()}/rest/matrix/advertisement")
                .addAppInfo(context)
                .tag(this).build()
                .execute(object : JsonObjectCallback() {
                    // A body that does not parse to an Advertisement is reported as a failure, the
                    // same as a network error.
                    override fun onResponse(json: JSONObject?, id: Int) {
                        val advertisement = GsonUtils.fromJson2(json?.toString(), Advertisement::class.java)
                        if (advertisement == null) view?.onAdvertisementLoadFailed() else view?.onAdvertisementLoaded(advertisement)
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        view?.onAdvertisementLoadFailed()
                    }
                })
    }

    override fun loadProvinces(majorId: Int) {
        RequestBuilders.newJsonBuilder().setResolvedUrl("${ApiConfig.getBaseUrl()}/rest/matrix/province")
                .putInt("majorId", majorId)
                .tag(this).build()
                .execute(object : JsonObjectCallback() {
                    // A response without a province list counts as a failure, so onProvincesLoaded
                    // always gets a non-null list.
                    override fun onResponse(json: JSONObject?, id: Int) {
                        val province = GsonUtils.fromJson2(json?.toString(), HomeLearnProvince::class.java)
                        if (province?.provinceList == null) view?.onProvincesLoadFailed() else view?.onProvincesLoaded(province)
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        view?.onProvincesLoadFailed()
                    }
                })
    }

    override fun loadSubjects(majorId: Int, provinceId: Int) {
        RequestBuilders.newJsonBuilder().setResolvedUrl("${ApiConfig.getBaseUrl()}/rest/matrix/subject")
                .putInt("majorId", majorId)
                .putInt("provinceId", provinceId)
                .tag(this).build()
                .execute(object : JsonArrayCallback() {
                    // An empty subject list is reported as a failure, so onSubjectsLoaded never
                    // receives null or an empty list.
                    override fun onResponse(array: JSONArray?, id: Int) {
                        val subjects = GsonUtils.fromJsonList(array?.toString(), object : TypeToken<List<Subject>>() {})
                        if (subjects.isNullOrEmpty()) view?.onSubjectsLoadFailed() else view?.onSubjectsLoaded(subjects)
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        view?.onSubjectsLoadFailed()
                    }
                })
    }

    /**
     * Callbacks still arrive after this, but with the view set to null they update nothing.
     */
    override fun detachView() {
        view = null
    }
}

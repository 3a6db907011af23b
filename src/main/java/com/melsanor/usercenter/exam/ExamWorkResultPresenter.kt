/*
 * Requests the practice result for one record and hands it to the view. When the response yields a
 * result, the entity is first cached under the user id and the result's own recordId, joined by an
 * underscore, so other screens can read it. A null response body reaches onResultLoaded(null)
 * without any caching, and a request error reaches showNoData(true).
 */
package com.melsanor.usercenter.exam

import android.content.Context
import com.melsanor.usercenter.questionbank.examentity.ExamWorkResultEntity
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.cache.EntityCache
import okhttp3.Call
import org.json.JSONObject

/**
 * 练习结果：按记录取回结果，并以 "userId_recordId" 放进 EntityCache，供从答题卡进入的解析页使用
 */
class ExamWorkResultPresenter(private val context: Context, private val view: ExamWorkResultView) {

    interface ExamWorkResultView {
        fun onResultLoaded(examWorkResultEntity: ExamWorkResultEntity?)

        fun showNoData(isFail: Boolean)
    }

    fun load(questionStatus: String, recordId: Int) {
        RequestBuilders.newJsonBuilder().setResolvedUrl(ApiConfig.getBaseUrl() + "/rest/matrix/result")
            .putObject("studentId", AccountUtils.getUserId(context))
            .putInt("recordId", recordId)
            .putObject("questionStatus", questionStatus)
            .tag(context).build()
            .execute(object : JsonObjectCallback() {
                override fun onResponse(json: JSONObject?, id: Int) {
                    // The JSON object is turned back into text and parsed into the entity. A null
                    // body leaves result null.
                    val result = json?.let { GsonUtils.fromJson2(it.toString(), ExamWorkResultEntity::class.java) }
                    if (result != null) {
                        // The key uses the recordId returned by the server, not the one requested.
                        // A later lookup built from the requested id finds this entry only when
                        // the two values agree.
                        EntityCache.getInstance().put(AccountUtils.getUserId(context) + "_" + result.recordId, result)
                    }
                    view.onResultLoaded(result)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // The base callback's handling runs first, then the view is told to show its
                    // failure state.
                    super.onError(call, e, id)
                    view.showNoData(true)
                }
            })
    }
}

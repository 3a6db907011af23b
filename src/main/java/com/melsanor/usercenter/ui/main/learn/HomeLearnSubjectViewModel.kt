package com.melsanor.usercenter.ui.main.learn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.common.net.AnalyticsSdk
import app.core.common.net.http.HttpClient
import app.core.common.net.http.callback.JsonResponseCallback
import app.core.common.utils.AccountUtil
import app.core.common.utils.JsonUtil
import com.melsanor.usercenter.ui.main.entity.KnowledgeTree
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class HomeLearnSubjectViewModel(application: Application) : AndroidViewModel(application) {

    val netRequestState: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val trees = arrayListOf<KnowledgeTree>()

    fun loadTrees(subjectId: Int, provinceId: Int, forceRefresh: Boolean = false) {
        val builder = HttpClient.newRequest()
        builder.url("${AnalyticsSdk.getBaseUrl()}/rest/matrix/knowledgeTree")
        builder.addParam("studentId", AccountUtil.getStudentId(getApplication()))
        builder.addIntParam("subjectId", subjectId)
        builder.addIntParam("provinceId", provinceId)
        builder.build().execute(object : JsonResponseCallback() {
            override fun onResponse(response: JSONObject, requestId: Int) {
                val data = response.optJSONArray("knowledgeNodeInfo")
                    ?: org.json.JSONArray()

                trees.clear()
                for (index in 0 until data.length()) {
                    val parent = JsonUtil.fromJson(data.optJSONObject(index)?.toString(), KnowledgeTree::class.java)
                    val children = parent.children

                    if (children != null && children.isNotEmpty()) {
                        for (child in children) {
                            child.parent = parent
                        }
                        trees.addAll(children)
                    }
                }

                netRequestState.value = 1
            }

            override fun onError(call: Call?, e: Exception?, requestId: Int) {
                super.onError(call, e, requestId)
                netRequestState.value = 0
            }
        })
    }
}

/*
 * Fetches the knowledge tree for the current student, subject and province, then flattens it into
 * the child nodes, each linked back to its parent object. The flattened list is kept in trees.
 * netRequestState reports the outcome: 1 after a response has been processed, 0 on error.
 * Observers should read trees after seeing 1.
 */
package com.melsanor.usercenter.ui.main.learn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.GsonUtils
import com.melsanor.usercenter.ui.main.entity.KnowledgeTree
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class HomeLearnSubjectViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 1 means the response was processed, 0 means the request failed.
     */
    val netRequestState: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Cleared and refilled only when a response arrives.
     */
    val trees = arrayListOf<KnowledgeTree>()

    fun loadTrees(subjectId: Int, provinceId: Int, forceRefresh: Boolean = false) {
        val builder = RequestBuilders.newJsonBuilder()
        builder.setResolvedUrl("${ApiConfig.getBaseUrl()}/rest/matrix/knowledgeTree")
        builder.putObject("studentId", AccountUtils.getUserId(getApplication()))
        builder.putInt("subjectId", subjectId)
        builder.putInt("provinceId", provinceId)
        builder.build().execute(object : JsonObjectCallback() {
            override fun onResponse(response: JSONObject, requestId: Int) {
                // A missing array is treated as empty, so the result is an empty trees list that
                // is still reported as 1.
                val data = response.optJSONArray("knowledgeNodeInfo")
                    ?: org.json.JSONArray()

                // Clearing happens here, not before the request, so a failed request leaves the
                // previous data in place.
                trees.clear()
                for (index in 0 until data.length()) {
                    // Only the children of each top-level node are added. A parent with two
                    // children and one with none give two rows.
                    val parent = GsonUtils.fromJson2(data.optJSONObject(index)?.toString(), KnowledgeTree::class.java)
                    val children = parent.children

                    if (children != null && children.isNotEmpty()) {
                        for (child in children) {
                            // The adapter uses this back-reference to decide whether to show a
                            // heading.
                            child.parent = parent
                        }
                        trees.addAll(children)
                    }
                }

                // Set only after the list is fully built, so observers never see a partly filled
                // list.
                netRequestState.value = 1
            }

            override fun onError(call: Call?, e: Exception?, requestId: Int) {
                // Keeps the base callback's error handling before reporting failure.
                super.onError(call, e, requestId)
                netRequestState.value = 0
            }
        })
    }
}

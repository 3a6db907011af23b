/*
 * Loads two tag lists from the server and submits the user's choices, reporting each outcome
 * through LiveData that the screen observes. Each public method builds a request with
 * RequestFactory, adds the app key and executes it with a callback. The callback writes a Boolean
 * result flag and, for the two loads, the returned list. Lists are published only on success, so
 * observers should read the matching flag instead of waiting on the list. Both submit methods also
 * show a toast on failure.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.network.request.callback.JavaBeanCallback
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * 标签页
 */
class LabelViewModel(application: Application) : AndroidViewModel(application) {

    val introduction by lazy { MutableLiveData<String>() }
    val name by lazy { MutableLiveData<String>() }

    /**
     * Each flag becomes true only when its request returns a non-empty list or an rs of 1, and
     * false otherwise. Values are assigned through .value, which LiveData accepts only on the main
     * thread.
     */
    val isReqLabelListSucess by lazy { MutableLiveData<Boolean>() }
    val isReqPirvateClassListSucess by lazy { MutableLiveData<Boolean>() }
    val isSubmitLabelSucess by lazy { MutableLiveData<Boolean>() }
    val isSubmitPrivateClassSucess by lazy { MutableLiveData<Boolean>() }

    /**
     * Keeps its previous value when a later load fails or comes back empty, because only the
     * success branch assigns it.
     */
    val labelList by lazy { MutableLiveData<List<LabelEntity>>() }

    val privateClassList by lazy { MutableLiveData<List<LabelEntity>>() }

    /**
     * 加载标签
     */
    fun loadLabelList() {
        RequestFactory.newRequestBuilder()
                .appendPath(ApiConfig.getZenvetiaApi(), "/bit16/ko/userTag/list")
                .addAppKey()
                .buildWithData()
                .execute(object : JavaBeanCallback<List<LabelEntity>>() {

                    override fun onResponse(response: List<LabelEntity>?, id: Int) {
                        // A null body and an empty list are both treated as failure, so an empty
                        // tag list never reaches labelList.
                        if (response.isNullOrEmpty()) {
                            isReqLabelListSucess.value = false
                        } else {
                            isReqLabelListSucess.value = true
                            labelList.value = response
                        }
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        // The base callback's error handling runs before the flag is cleared.
                        super.onError(call, e, id)
                        isReqLabelListSucess.value = false
                    }
                })
    }

    /**
     * 加载私教标签
     */
    fun loadPrivateClassList() {
        // Sends the current user id and isRandom as the string "true", then reports the result
        // exactly as loadLabelList does, but into the private-class fields.
        RequestFactory.newRequestBuilder()
                .appendPath(ApiConfig.getZenvetiaApi(), "/bit16/ko/privateClassCategoryList")
                .addObjectParam("zenvetiaUserId", AccountUtils.getUserId(getApplication<Application>()))
                .addObjectParam("isRandom", "true")
                .addAppKey()
                .buildWithData()
                .execute(object : JavaBeanCallback<List<LabelEntity>>() {

                    override fun onResponse(response: List<LabelEntity>?, id: Int) {
                        if (response.isNullOrEmpty()) {
                            isReqPirvateClassListSucess.value = false
                        } else {
                            isReqPirvateClassListSucess.value = true
                            privateClassList.value = response
                        }
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        isReqPirvateClassListSucess.value = false
                    }

                })
    }

    /**
     * 提交选择的标签
     */
    fun chooseLabel(tagId: Int) {
        // The user id goes as an int here, unlike the object parameter used by
        // loadPrivateClassList.
        RequestFactory.newRequestBuilder()
                .appendPath(ApiConfig.getZenvetiaApi(), "/bit16/ko/userTag/userChoose")
                .addIntParam("zenvetiaUserId", AccountUtils.getUserIdInt(getApplication<Application>()))
                .putIntParam("tagId", tagId)
                .addAppKey()
                .buildWithData()
                .execute(object : PlainJsonObjectCallback() {

                    override fun onResponse(response: JSONObject?, id: Int) {

                        // The safe call yields null only when the body is null. optInt returns 0
                        // when rs is missing or not numeric, so {"rs":0} and {} both fail with a
                        // toast, while only {"rs":1} succeeds.
                        val rs = response?.optInt("rs")
                        if (rs == null || rs != 1) {
                            isSubmitLabelSucess.value = false
                            ToastUtils.showToast(getApplication<Application>(), "网络问题，请稍后重试")
                        } else {
                            isSubmitLabelSucess.value = true
                        }
                    }

                    // A transport error gives the same flag and toast as a rejected response, so
                    // the UI cannot tell the two apart.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        isSubmitLabelSucess.value = false
                        ToastUtils.showToast(getApplication<Application>(), "网络问题，请稍后重试")
                    }
                })
    }

    /**
     * 提交标签
     */
    fun choosePrivateClassLabels(labelIds: String) {
        RequestFactory.newRequestBuilder()
                .appendPath(ApiConfig.getZenvetiaApi(), "/bit16/ko/privateClassCategory/userChoose")
                .addIntParam("zenvetiaUserId", AccountUtils.getUserIdInt(getApplication<Application>()))
                .addObjectParam("privateClassCategoryIds", labelIds)
                .addAppKey()
                .buildWithData()
                .execute(object : PlainJsonObjectCallback() {

                    override fun onResponse(response: JSONObject?, id: Int) {

                        // Same rs check as chooseLabel: anything but 1, including a null body,
                        // counts as failure.
                        val rs = response?.optInt("rs")
                        if (rs == null || rs != 1) {
                            isSubmitPrivateClassSucess.value = false
                            ToastUtils.showToast(getApplication<Application>(), "网络问题，请稍后重试")
                        } else {
                            isSubmitPrivateClassSucess.value = true
                        }
                    }

                    // Mirrors the rejected-response branch, clearing the flag and showing the same
                    // toast.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        isSubmitPrivateClassSucess.value = false
                        ToastUtils.showToast(getApplication<Application>(), "网络问题，请稍后重试")
                    }
                })
    }


}

/*
 * Builds and sends one request that records the option a user picked for a question in a paper,
 * along with the signed-in user's id and the app key.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.content.Context
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AccountUtils

class QuizAnswerSubmitter {
    fun submit(context: Context, paperId: Int, questionId: Int, optionId: Int, callBack: JsonObjectCallback) {
        val requestBuilder = RequestFactory.newRequestBuilder()
        requestBuilder.url(ApiConfig.baseUrl() + "/bit16/ko/sunland/app/userExaminationQuestionAdd")
        requestBuilder.addIntParam("paperId", paperId)
        requestBuilder.addIntParam("questionId", questionId)
        requestBuilder.addIntParam("optionId", optionId)
        val userId = AccountUtils.getUserId(context)
        requestBuilder.addObjectParam("zenvetiaUserId", userId)
        requestBuilder.addAppKey()
        val call = requestBuilder.buildWithData()
        // submit returns nothing, so the server's answer reaches the caller only through callBack.
        call.execute(callBack)
    }
}

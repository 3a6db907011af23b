/*
 * Fetches the signed-in user's study time for each course and hands it to a View. start() posts
 * the user id to the getStudyTime endpoint, then delivers the parsed list to onDataLoaded or the
 * error text to onLoadError.
 */
package com.melsanor.usercenter.ui.main.studyDialog

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonArrayCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.GsonUtils
import okhttp3.Call
import org.json.JSONArray

/**
 * 学习时长：每门课程的直播与重播时长（mobile_uc/my_lesson/getStudyTime）
 */
class StudyTimePresenter(private val context: Context?, private val view: View) {

    interface View {
        fun onLoadError(message: String?)

        fun onDataLoaded(list: List<StudyTimeEntity>?)
    }

    /**
     * Each call sends a fresh request and does not track earlier ones, so calling start() twice
     * can deliver two results to the view.
     */
    fun start() {
        RequestBuilders.newJsonBuilder().setResolvedUrl("mobile_uc/my_lesson/getStudyTime")
                .putObject("userId", AccountUtils.getUserId(context))
                .build()
                .execute(object : JsonArrayCallback() {
                    override fun onResponse(array: JSONArray?, id: Int) {
                        // A null response array becomes a null string here, and that null is
                        // passed to fromJsonList unchanged.
                        view.onDataLoaded(GsonUtils.fromJsonList(array?.toString(), object : TypeToken<List<StudyTimeEntity>>() {}))
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        // Only the exception's message reaches the view, so a missing exception or
                        // message arrives as null.
                        view.onLoadError(e?.message)
                    }
                })
    }
}

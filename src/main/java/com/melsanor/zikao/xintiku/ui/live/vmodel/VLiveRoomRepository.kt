/*
 * Sends live-room requests through the shared request builder. One is a paged room-list query
 * whose JSON array reply is parsed with Gson and handed to a LogReporter.Event. The other is a
 * duration report whose reply is ignored. Both add the app key and prefix their path with
 * ApiConfig.baseUrl(). Neither returns a value, so results arrive only through callbacks.
 */
package com.melsanor.zikao.xintiku.ui.live.vmodel

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy
import com.zenvetia.core.network.request.callback.JsonArrayCallback
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.GsonUtils
import com.melsanor.zikao.xintiku.ui.tracking.LogReporter
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * 直播间的数据仓库：分页加载直播间列表（loadRoomList），上报在直播间的停留时长（reportDuration）
 */
class VLiveRoomRepository : LogReporter {

    // VLiveRoomListViewModel 以 (页码, 每页条数, 学生id, 回调) 调用
    override fun loadRoomList(pageNo: Int, pageSize: Int, userId: String, callback: LogReporter.Event) {
        RequestFactory.newRequestBuilder()
            .url(ApiConfig.baseUrl() + "/bit16/ko/sunland/app/liveRoomList")
            .addIntParam("pageNo", pageNo)
            .addIntParam("pageSize", pageSize)
            .addObjectParam("zenvetiaUserId", userId)
            .addAppKey()
            .buildWithData()
            .execute(object : JsonArrayCallback() {
                override fun onResponse(response: JSONArray?, id: Int) {
                    // A null body is treated as an empty array, so a missing body is parsed the
                    // same way as an empty one, and null stays reserved for the error path.
                    callback.onRoomList(GsonUtils.fromJsonList((response ?: JSONArray()).toString(),
                        object : TypeToken<List<VLiveRoomListEntitiy>>() {}))
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    // Receiving null tells the caller that the request failed, as opposed to a
                    // reply with no rooms; the base onError runs first.
                    callback.onRoomList(null)
                }
            })
    }

    // VerticalLiveRoomViewModel 以 (页面名, 直播间id, 进入时间, 离开时间) 调用
    override fun reportDuration(pageName: String, liveId: String, startTime: Long, endTime: Long) {
        // startTime and endTime are sent as the raw Long values passed in, in whatever unit the
        // caller uses.
        RequestFactory.newRequestBuilder()
            .url(ApiConfig.baseUrl() + "/bit16/ko/sunland/app/liveRoomDuration")
            .addObjectParam("pageName", pageName)
            .addObjectParam("liveId", liveId)
            .addObjectParam("startTime", startTime)
            .addObjectParam("endTime", endTime)
            .addAppKey()
            .buildWithData()
            .execute(object : JsonObjectCallback() {
                // The reply body is discarded and errors fall to the default JsonObjectCallback
                // handling, so nothing about the outcome reaches the caller.
                override fun onResponse(response: JSONObject?, id: Int) {
                }
            })
    }
}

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
 * 直播间的数据仓库：分页加载直播间列表（reportEvent），上报在直播间的停留时长（reportDuration）
 */
class VLiveRoomRepository : LogReporter {

    // VLiveRoomListViewModel 以 (页码, 每页条数, 学生id, 回调) 调用
    override fun reportEvent(resultType: Int, responseCode: Int, errMsg: String, event: LogReporter.Event) {
        RequestFactory.newRequestBuilder()
            .url(ApiConfig.baseUrl() + "/bit16/ko/sunland/app/liveRoomList")
            .addIntParam("pageNo", resultType)
            .addIntParam("pageSize", responseCode)
            .addObjectParam("zenvetiaUserId", errMsg)
            .addAppKey()
            .buildWithData()
            .execute(object : JsonArrayCallback() {
                override fun onResponse(response: JSONArray?, id: Int) {
                    event.onRoomList(GsonUtils.fromJsonList((response ?: JSONArray()).toString(),
                        object : TypeToken<List<VLiveRoomListEntitiy>>() {}))
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    event.onRoomList(null)
                }
            })
    }

    // VerticalLiveRoomViewModel 以 (页面名, 直播间id, 进入时间, 离开时间) 调用
    override fun reportDuration(eventId: String, msg: String, start: Long, stop: Long) {
        RequestFactory.newRequestBuilder()
            .url(ApiConfig.baseUrl() + "/bit16/ko/sunland/app/liveRoomDuration")
            .addObjectParam("pageName", eventId)
            .addObjectParam("liveId", msg)
            .addObjectParam("startTime", start)
            .addObjectParam("endTime", stop)
            .addAppKey()
            .buildWithData()
            .execute(object : JsonObjectCallback() {
                override fun onResponse(response: JSONObject?, id: Int) {
                }
            })
    }
}

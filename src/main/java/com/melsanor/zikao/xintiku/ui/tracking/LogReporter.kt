/*
 * Declares a reporting contract with two operations. One loads a page of live rooms and delivers
 * the result to an Event callback; the other reports a page's stay duration between two
 * timestamps.
 */
package com.melsanor.zikao.xintiku.ui.tracking

import com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy

interface LogReporter {

    interface Config

    interface Payload

    interface BaseEvent

    interface Result

    interface Listener

    interface Event : BaseEvent {
        // 一页直播间，加载失败时为 null
        fun onRoomList(rooms: List<VLiveRoomListEntitiy>?)
    }

    // 上报事件
    fun loadRoomList(pageNo: Int, pageSize: Int, userId: String, callback: Event)

    // 上报耗时
    fun reportDuration(pageName: String, liveId: String, startTime: Long, endTime: Long)

}

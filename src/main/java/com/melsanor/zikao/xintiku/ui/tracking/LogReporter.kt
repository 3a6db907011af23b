package com.melsanor.zikao.xintiku.ui.tracking

interface LogReporter {

    interface Config

    interface Payload

    interface BaseEvent

    interface Result

    interface Listener

    interface Event : BaseEvent

    // 上报事件
    fun reportEvent(resultType: Int, responseCode: Int, errMsg: String, event: Event)

    // 上报耗时
    fun reportDuration(eventId: String, msg: String, start: Long, stop: Long)

}

package com.melsanor.zikao.xintiku.ui.tracking

class NoOpLogReporter : LogReporter {

    override fun reportEvent(resultType: Int, responseCode: Int, errMsg: String, event: LogReporter.Event) {
    }

    override fun reportDuration(eventId: String, msg: String, start: Long, stop: Long) {
    }

}

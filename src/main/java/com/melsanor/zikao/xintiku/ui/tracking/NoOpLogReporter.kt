/*
 * Implements LogReporter with empty bodies, so the room-list callback is never invoked and
 * durations are discarded.
 */
package com.melsanor.zikao.xintiku.ui.tracking

class NoOpLogReporter : LogReporter {

    override fun loadRoomList(pageNo: Int, pageSize: Int, userId: String, callback: LogReporter.Event) {
    }

    override fun reportDuration(pageName: String, liveId: String, startTime: Long, endTime: Long) {
    }

}

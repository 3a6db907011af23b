/*
 * Periodically reports how long the user has stayed in a live room by calling the view model's
 * enterLiveRoom with a time span. start queues a minute tick (what = 1). Each tick picks a report
 * interval from the minutes elapsed and schedules one of three self-rescheduling report messages,
 * while removeOtherMessages cancels the other two kinds. flushLog chains the spans by moving
 * enterTime to each report's end. Everything runs on the Looper of the thread that constructs the
 * handler.
 */
package com.melsanor.zikao.xintiku.ui.heartbeat

import android.os.Handler
import android.os.Message
import com.melsanor.zikao.xintiku.ui.live.vmodel.VerticalLiveRoomViewModel
import java.lang.ref.WeakReference

class HeartbeatHandler(private val viewModelRef: WeakReference<VerticalLiveRoomViewModel>) : Handler() {
    companion object {
        private const val FLAG_SENT_WARNING = 0x10
        private const val FLAG_SENT_MID = 0x100
        private const val FLAG_SENT_LONG = 0x1000
        private const val INTERVAL_WARNING_MS = 5 * 1000L
        private const val INTERVAL_MID_MS = 10 * 1000L
        private const val INTERVAL_LONG_MS = 60 * 1000L
        private const val FLAG_INTERVAL_TIME = 1000L
    }

    /**
     * It starts at -1 so that the first tick, which start sends immediately, counts as minute 0.
     */
    private var tickCount = -1

    /**
     * Each flag makes sure its interval is scheduled only once. None of them is ever reset, not
     * even by stop, so a later start continues from the stage already reached.
     */
    private var sentWarning = false
    private var sentMid = false
    private var sentLong = false

    private var pageName = ""
    private var roomId = ""

    private var firstTick: Boolean = true
    private var enterTime = System.currentTimeMillis()

    private fun flushLog() {
        var leaveTime = System.currentTimeMillis()
        val enter = enterTime
        if (firstTick) {
            // The first report always spans one second from the enter time
            leaveTime = enter + 1000
            firstTick = false
        }
        // The next report begins where this one ended. Example: with start at T, the first report
        // at T+5000 sends T..T+1000, and the next at T+10000 sends T+1000..T+10000.
        enterTime = leaveTime
        // This does nothing once the view model has been garbage-collected.
        viewModelRef.get()?.enterLiveRoom(pageName, roomId, enter, leaveTime)
    }

    // 进入直播间时开始心跳：立即开始按分钟计时
    fun start(roomId: String, pageName: String) {
        this.roomId = roomId
        this.pageName = pageName
        enterTime = System.currentTimeMillis()
        sendEmptyMessage(1)
    }

    fun stop() {
        // This removes queued messages of every kind, but the tick count, stage flags and room
        // fields are left unchanged.
        removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            FLAG_SENT_MID -> {
                flushLog()
                sendEmptyMessageDelayed(FLAG_SENT_MID, INTERVAL_MID_MS)
            }
            FLAG_SENT_WARNING -> {
                flushLog()
                sendEmptyMessageDelayed(FLAG_SENT_WARNING, INTERVAL_WARNING_MS)
            }
            FLAG_SENT_LONG -> {
                flushLog()
                sendEmptyMessageDelayed(FLAG_SENT_LONG, INTERVAL_LONG_MS)
            }
            1 -> {
                // Minute tick: report every 5s in the first minute, every 10s up to
                // the fifth minute, then once a minute
                tickCount++
                when {
                    // Timeline: the tick at 0s gives count 0 and reports every 5s. The tick at 60s
                    // gives count 1 and switches to reports every 10s. The tick at 300s gives
                    // count 5 and switches to reports every 60s until stop.
                    tickCount < 1 -> {
                        if (!sentWarning) {
                            removeOtherMessages(FLAG_SENT_WARNING)
                            sendEmptyMessageDelayed(FLAG_SENT_WARNING, INTERVAL_WARNING_MS)
                            sentWarning = true
                        }
                    }
                    tickCount in 1..4 -> {
                        if (!sentMid) {
                            removeOtherMessages(FLAG_SENT_MID)
                            sendEmptyMessageDelayed(FLAG_SENT_MID, INTERVAL_MID_MS)
                            sentMid = true
                        }
                    }
                    tickCount >= 5 -> {
                        if (!sentLong) {
                            removeOtherMessages(FLAG_SENT_LONG)
                            sendEmptyMessageDelayed(FLAG_SENT_LONG, INTERVAL_LONG_MS)
                            sentLong = true
                        }
                    }
                }
                // This delay is 60,000 ms, and the tick always reschedules itself no matter which
                // report interval is active.
                sendEmptyMessageDelayed(1, FLAG_INTERVAL_TIME * 60)
            }
        }
    }

    private fun removeOtherMessages(keptFlag: Int) {
        if (FLAG_SENT_WARNING != keptFlag) {
            removeMessages(FLAG_SENT_WARNING)
        }
        if (FLAG_SENT_MID != keptFlag) {
            removeMessages(FLAG_SENT_MID)
        }
        if (FLAG_SENT_LONG != keptFlag) {
            removeMessages(FLAG_SENT_LONG)
        }
    }


}

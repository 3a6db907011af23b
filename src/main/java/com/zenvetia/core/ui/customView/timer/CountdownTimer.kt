package com.zenvetia.core.ui.customView.timer

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import java.lang.ref.WeakReference
import java.math.BigDecimal

class CountdownTimer
/**
 * @param millisInFuture    The number of millis in the future from the call to [start]
 * until the countdown is done and [TickListener.onFinish] is called.
 * @param countDownInterval The interval along the way to receive
 * [TickListener.onTick] callbacks.
 */
(private val millisInFuture: Long, // total count down time in future
 private val countDownInterval: Long) // millisecond to wait for next tick
{
    private var endTime:Long = 0
    private var paused = false
    private var handler: TimerHandler? = null
    private var listener:TickListener? = null

    /**
     * whether a tick message is still queued
     */
    private fun hasPendingMessage(): Boolean? {
        return handler?.hasMessages(MSG_RUN)
    }

    fun getListener(): TickListener? = listener

    fun isPaused(): Boolean = paused

    fun getEndTime(): Long = endTime

    @Synchronized
    fun start(): CountdownTimer {
        if (hasPendingMessage() == true) {
            return this@CountdownTimer
        }
        if (handler == null) {
            handler = TimerHandler(WeakReference<CountdownTimer>(this@CountdownTimer))
        }
        paused = false
        if (millisInFuture <= 0) {
            if(listener!=null) listener!!.onFinish()
            return this@CountdownTimer
        }
        // calculate when it needs to stop
        endTime = (SystemClock.elapsedRealtime() + millisInFuture)

        // send handler running message to handler
        val msg = handler?.obtainMessage(MSG_RUN)
        handler?.sendMessage(msg)

        return this@CountdownTimer
    }

    @Synchronized
    fun pause() {
        paused = true
        handler?.removeMessages(MSG_RUN)
    }

    fun setListener(callback:TickListener){
        this.listener=callback
    }


    /**
     * Callback fired on regular interval.
     */
     interface TickListener {
        /**
         * Called on each tick.
         * @param seconds The number of seconds until finished.
         */
        fun onTick(seconds: Long)

        /**
         * Called when finished.
         */
        fun onFinish()
    }


    class TimerHandler(private val timerReference: WeakReference<CountdownTimer>) : Handler() {

        // the timer is resolved once, when the handler is created
        private val timer: CountdownTimer? = timerReference.get()

        override fun handleMessage(msg: Message) {
            synchronized(this) {
                val timer = this.timer
                if (timer == null || timer.paused) return
                val millisLeft = timer.endTime - SystemClock.elapsedRealtime()

                //has finished
                if (millisLeft <= 0) {
                    if(timer.listener!=null) timer.listener!!.onFinish()
                    return
                } else {
                    //the time now
                    val lastTickStart = SystemClock.elapsedRealtime()

                    //round the remaining time to whole seconds
                    var secondsUntilFinished = BigDecimal(millisLeft.toDouble()/1000).setScale(0,BigDecimal.ROUND_HALF_UP).toLong()


                    //call listener every interval
                    timer.listener?.onTick(secondsUntilFinished)

                    // when function call onTick,maybe will spend so much time,so take off the spend time
                    val lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart
                    var delay: Long

                    //set handler message
                    if (millisLeft < timer.countDownInterval) {
                        // just delay until done
                        delay = millisLeft - lastTickDuration

                        //when delay is nagative,send the message without delay
                        if (delay < 0) delay = 0
                    } else {
                        delay = timer.countDownInterval - lastTickDuration

                        // correction
                        while (delay < 0) delay += timer.countDownInterval
                    }

                    sendMessageDelayed(obtainMessage(MSG_RUN), delay)

                }
            }
        }

        companion object {
            private val MSG_RUN = 1
        }
    }

    companion object {
        private val MSG_RUN = 1
    }
}

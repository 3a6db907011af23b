/*
 * In QA mode, samples frame rate and battery level every five seconds into a shared list and posts
 * the collected list as JSON once a minute. A Timer runs the FpsTask, whose callback overwrites
 * fps, and a battery broadcast receiver overwrites batteryLevel. The collect executor copies both
 * values into a new QaStatisticsInfo and appends it to infoList. The upload executor serializes
 * that list and then clears it. onCreate starts all of this only when QA mode holds, and onDestroy
 * stops the timer and executors and unregisters the receiver under the same check.
 */
package com.melsanor.usercenter.util.qastatistics

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Binder
import android.os.IBinder
import com.melsanor.zikao.xintiku.util.qastatistics.FpsTask
import com.melsanor.zikao.xintiku.util.qastatistics.QaStatisticsInfo
import com.melsanor.zikao.xintiku.util.qastatistics.RootUtil
import com.melsanor.zikao.xintiku.util.qastatistics.SampleCallback
import com.zenvetia.core.bodytype.PostRequest
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.callback.ResultStringCallback
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.DateUtils
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.LogUtils
import okhttp3.Call
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class QaStatisticsService : Service() {

    val TAG = QaStatisticsService::class.java.name
    val binder = LocalBinder()

    private var timer: Timer? = null
    private var fps: Long = 0
    private var batteryLevel: Int = 0
    private val batteryReceiver = BatteryReceiver()
    /**
     * A copy-on-write list, because the collect and upload executors each run on their own thread
     * and both touch this list.
     */
    private val infoList = CopyOnWriteArrayList<QaStatisticsInfo>()
    /**
     * Each executor has a single thread, so collection runs never overlap one another, and neither
     * do uploads.
     */
    private val uploadExecutor = ScheduledThreadPoolExecutor(1)
    private val collectExecutor = ScheduledThreadPoolExecutor(1)
    /**
     * The callback stores only the latest sample, and the next collect run reads it from another
     * thread.
     */
    private val fpsMonitor = FpsTask(object : SampleCallback<Long>() {
        override fun onSample(time: Long, value: Long?) {
            fps = value!!
        }
    })

    inner class LocalBinder : Binder()

    private val collectRunnable = object : Runnable {
        override fun run() {
            // Exceptions are swallowed because a fixed-rate task that throws has all its later
            // runs cancelled by the executor.
            try {
                val info = QaStatisticsInfo.getInstance(this@QaStatisticsService)
                info.fps = Math.abs(fps.toDouble())
                info.battery = batteryLevel
                infoList.add(info)
                // With collection at 0, 5, … 55 seconds, about 12 entries have built up by the
                // first upload at one minute.
                LogUtils.log(TAG, "当前时间:" + DateUtils.formatTime(System.currentTimeMillis()) + "当前采集数据数量:" + infoList.size)
                LogUtils.log(TAG, "数据内容:" + infoList[infoList.size - 1].toString())
            } catch (e: Exception) {

            }
        }
    }
    private val uploadRunnable = object : Runnable {
        override fun run() {
            try {
                // Exceptions are swallowed here so one failed upload does not cancel every later
                // upload.
                upload()
                LogUtils.log(TAG, "当前时间:" + DateUtils.formatTime(System.currentTimeMillis()) + "当前提交数据数量:" + infoList.size)
            } catch (e: Exception) {

            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        if (AppUtils.isQaMode(this)) {
            if (RootUtil.isRootAvailable()) {
                // When root is available, sets the mode of /proc/stat to 755 so it can be read.
                RootUtil.execCommand("chmod 755 /proc/stat")
            }
            // Cancels any earlier timer before replacing it, so only one FPS sampler runs.
            timer?.cancel()
            timer = Timer()
            // The first FPS sample comes after one second and then every second.
            timer?.schedule(fpsMonitor, 1000, 1000)
            collectExecutor.scheduleAtFixedRate(collectRunnable, 0, 5, TimeUnit.SECONDS)
            // The first upload happens one minute after start and then once every minute.
            uploadExecutor.scheduleAtFixedRate(uploadRunnable, 1, 1, TimeUnit.MINUTES)
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level right
            // away instead of leaving batteryLevel at 0 until the next change.
            registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        }

    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        collectExecutor.remove(collectRunnable)
        collectExecutor.shutdown()
        uploadExecutor.remove(uploadRunnable)
        uploadExecutor.shutdown()
        fpsMonitor.stop()
        // Uses the same check as onCreate, so the receiver is unregistered only if it was
        // registered.
        if (AppUtils.isQaMode(this)) {
            unregisterReceiver(batteryReceiver)
        }
        super.onDestroy()
    }

    private fun upload() {
        val json = GsonUtils.toJson2(infoList)
        // Clearing right after serializing means each collected entry goes into one upload only.
        // The empty callbacks ignore the result, so entries from a failed request are not kept.
        infoList.clear()
        val builder = RequestFactory.newRequestBuilder()
        builder.url(ApiConfig.getQaCollectUrl())
        builder.setBodyType(PostRequest.BodyType.TextBodyType)
        builder.addObjectParam("data", json)
        builder.build().execute(object : ResultStringCallback() {
            override fun onResponse(message: String?, code: Int) {

            }

            override fun onResultMessage(result: String?) {
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
            }
        })
    }

    // 服务被开启后执行
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    inner class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_BATTERY_CHANGED == intent?.action) {
                // The level defaults to 0 when the extra is missing.
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            }
        }
    }

}

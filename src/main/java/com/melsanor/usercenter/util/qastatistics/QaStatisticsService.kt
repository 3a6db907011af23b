package com.melsanor.usercenter.util.qastatistics

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import lib.core.common.net.http.HttpClient
import lib.core.common.net.http.callback.ResponseCallback
import lib.core.common.utils.ChannelUtils
import lib.core.common.utils.JsonUtil
import lib.core.common.utils.LogUtils
import lib.core.common.utils.TimeUtils
import lib.tools.debug.perf.fps.DataCallback
import lib.tools.debug.perf.fps.FpsTimerTask
import lib.tools.debug.perf.fps.RootUtils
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
    private val infoList = CopyOnWriteArrayList<QaStatisticsInfo>()
    private val uploadExecutor = ScheduledThreadPoolExecutor(1)
    private val collectExecutor = ScheduledThreadPoolExecutor(1)
    private val fpsMonitor = FpsTimerTask(object : DataCallback<Long>() {
        override fun onData(time: Long, value: Long?) {
            fps = value!!
        }
    })

    inner class LocalBinder : Binder()

    private val collectRunnable = object : Runnable {
        override fun run() {
            try {
                val info = QaStatisticsInfo.getInstance(this@QaStatisticsService)
                info.fps = Math.abs(fps.toDouble())
                info.battery = batteryLevel
                infoList.add(info)
                LogUtils.log(TAG, "当前时间:" + TimeUtils.currentTime() + "当前采集数据数量:" + infoList.size)
                LogUtils.log(TAG, "数据内容:" + infoList[infoList.size - 1].toString())
            } catch (e: Exception) {

            }
        }
    }
    private val uploadRunnable = object : Runnable {
        override fun run() {
            try {
                upload()
                LogUtils.log(TAG, "当前时间:" + TimeUtils.currentTime() + "当前提交数据数量:" + infoList.size)
            } catch (e: Exception) {

            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        if (ChannelUtils.isQaChannel(this)) {
            if (RootUtils.isRooted()) {
                RootUtils.execCommand("chmod 755 /proc/stat")
            }
            timer?.cancel()
            timer = Timer()
            timer?.schedule(fpsMonitor, 1000, 1000)
            collectExecutor.scheduleAtFixedRate(collectRunnable, 0, 5, TimeUnit.SECONDS)
            uploadExecutor.scheduleAtFixedRate(uploadRunnable, 1, 1, TimeUnit.MINUTES)
            registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        }

    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        collectExecutor.remove { collectRunnable }
        collectExecutor.shutdown()
        uploadExecutor.remove { uploadRunnable }
        uploadExecutor.shutdown()
        fpsMonitor.stop()
        unregisterReceiver(batteryReceiver)
        super.onDestroy()
    }

    private fun upload() {
        val json = JsonUtil.toJson(infoList)
        infoList.clear()
        val builder = HttpClient.post()
        builder.url("http://203.0.113.10:9255/terminal/gt/collect")
        builder.jsonContentType()
        builder.content(json)
        builder.build().execute(object : ResponseCallback() {
            override fun onUploadComplete(message: String?, code: Int) {

            }
        })
    }

    // 服务被开启后执行
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    inner class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_BATTERY_CHANGED == intent?.action) {
                batteryLevel = intent.getIntExtra("level", 0)
            }
        }
    }

}

/*
 * Holds the UI state of a vertical live room as lazily created LiveData fields and passes viewing
 * durations to the LogReporter it is given. ARouter injection in init fills the channel service
 * once the instance is built, and the heartbeat handler made at construction is stopped when the
 * ViewModel is cleared.
 */
package com.melsanor.zikao.xintiku.ui.live.vmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.extension.initValue
import com.zenvetia.core.extension.scope
import com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity
import com.zenvetia.core.service.channelservice.SingleChannelService
import com.melsanor.zikao.xintiku.ui.heartbeat.HeartbeatHandler
import com.melsanor.zikao.xintiku.ui.tracking.LogReporter

class VerticalLiveRoomViewModel(private val  repository : LogReporter) : ViewModel(), LogReporter.Payload, LogReporter.Listener, LogReporter.Config, LogReporter.Result{


    /**
     * Set by ARouter.inject in init from this route path; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired(name = "/message/SingleChannelServiceImpl")
    lateinit var  channelService: SingleChannelService

    private var heartbeatHandler: HeartbeatHandler = HeartbeatHandler(scope())

    /**
     * Each LiveData here is built on first access and then reused, so all observers and writers
     * share one instance.
     */
    val liveDetailEntity by lazy   { MutableLiveData<VerticalLiveroomDetailEntity>() }

    val isTimeToSwitchLiveRoom by lazy { MutableLiveData<Boolean>().apply { initValue(false) } }

    val isShowingFrontCoverImage by lazy { MutableLiveData<Boolean>().apply { initValue(false) } }

    val isShowingIMIcon by lazy { MutableLiveData<Boolean>().apply { initValue(false) } }

    val liveRoomHot by lazy { MutableLiveData<String>() }

    val keyBoardText by lazy { MutableLiveData<String>() }

    val liveStatus by lazy { MutableLiveData<Int>() }

    val isDirty by lazy { MutableLiveData<Boolean>().apply { initValue(false) } }

    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * Passes the page name, live id, start time and end time straight to the reporter without
     * checking their order.
     */
    fun enterLiveRoom(pageName: String, liveId: String, startTime: Long, endTime: Long){
        repository.reportDuration(pageName, liveId, startTime, endTime)
    }

    override fun onCleared() {
        // Stops the heartbeat handler before the base class finishes clearing.
        heartbeatHandler.stop()
        super.onCleared()
    }



}

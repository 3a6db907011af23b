/*
 * Holds a live room's rush-buy state as lazily created LiveData: an order number, whether the
 * countdown view shows, the countdown value and the rush-buy entity.
 */
package com.melsanor.zikao.xintiku.ui.live.vmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvetia.core.greendao.entity.RushBuyCourseEntity

/*
 * @Description  :直播间抢购信息
 */

class RushBuyCourseVModel : ViewModel() {

    /**
     * Order number for the purchase; created on first access like the other holders.
     */
    val orderNo by lazy { MutableLiveData<String>() }

    //   直播间中是否显示抢购倒计时信息
    val isShowRushBuyCourseView by lazy { MutableLiveData<Boolean>() }

    //抢购倒计时
    val rushCountdownTextTime by lazy { MutableLiveData<Long>() }

    //抢购数据
    val rushEntity by lazy { MutableLiveData<RushBuyCourseEntity>() }

    private val orderNoList = ArrayList<String>()
}

/*
 * Owns the lottery timers so they end with this ViewModel: onCleared pauses both CountdownHelper
 * timers and stops the optional CountdownBase.
 */
package com.melsanor.zikao.xintiku.ui.live.vmodel

import androidx.lifecycle.ViewModel
import com.zenvetia.core.ui.customView.timer.CountdownBase
import com.zenvetia.core.ui.customView.timer.CountdownHelper

/*
 * @Description :处理通用组件中的所有抽奖操作请在该VM中统一管理,并在视频视图销毁时一并销毁
 */

class VLiveRoomLotteryVModel : ViewModel() {

    private val drawCountdownTimer = CountdownHelper()

    private val timeBoxTimer = CountdownHelper()

    private var lotteryTimer: CountdownBase? = null
    override fun onCleared() {
        drawCountdownTimer.pause()
        timeBoxTimer.pause()
        // The safe call skips stopping while lotteryTimer is still null.
        lotteryTimer?.stop()
        super.onCleared()
    }
}

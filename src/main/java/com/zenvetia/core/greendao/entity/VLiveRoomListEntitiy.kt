package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * 竖屏直播间列表的一项
 */
data class VLiveRoomListEntitiy(
    var id: String = "",
    var title: String? = null,
    // 开播时间 yyyy-MM-dd HH:mm:ss
    var startTime: String = "",
    var tencentRoomUrl: String? = null,
    // 0 未开播
    var status: Int = 0
) : IKeepEntity

package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * 直播间可选的KO老师
 */
data class VLiveroomKOEntity(
    var id: String = "",
    var name: String? = null
) : IKeepEntity

package com.melsanor.usercenter.questionbank.examentity

import com.zenvetia.core.IKeepEntity

/**
 *@Description: 排行榜
 */
data class RankEntity(var totalStuNum: Int,var rankList: List<RankItemEntity>?):IKeepEntity

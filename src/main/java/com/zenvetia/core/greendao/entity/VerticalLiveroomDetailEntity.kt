package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * 竖屏直播间详情
 */
class VerticalLiveroomDetailEntity : IKeepEntity

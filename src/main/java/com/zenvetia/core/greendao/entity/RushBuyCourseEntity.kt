package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * 直播间抢购的课程
 */
class RushBuyCourseEntity : IKeepEntity

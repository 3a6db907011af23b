package com.zenvetia.core.greendao.entity

/**
 * 咨询老师卡片
 */
data class CounselorListEntity(
    var picUrl: String? = null,
    var counselorName: String? = null,
    var introduction: String? = null
)

package com.melsanor.zikao.xintiku

import com.zenvetia.core.greendao.entity.ChooseMajorEntity

/** One entry of `/rest/matrix/homepage`: an education background with its majors (Gson bean). */
class HomePageWrapper {
    var majorCodeName: String? = null
    var majorCodeId: Int = 0
    var majorList: List<ChooseMajorEntity>? = null
    var isSelected: Boolean = false
}

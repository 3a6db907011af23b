/*
 * Holds the default province id and name together with a list of province entities.
 */
package com.melsanor.usercenter.ui.main.entity

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.greendao.entity.ProvinceListEntity

data class HomeLearnProvince(
        var defaultProvinceId: Int,
        var  defaultProvinceName: String,
        var provinceList: List<ProvinceListEntity>
) : IKeepEntity

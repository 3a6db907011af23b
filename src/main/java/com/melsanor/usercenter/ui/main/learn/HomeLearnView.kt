/*
 * View contract with a success and a failure callback for each of three loads; only the success
 * callbacks carry data, and provinces arrive as a single HomeLearnProvince.
 */
package com.melsanor.usercenter.ui.main.learn

import com.melsanor.usercenter.ui.main.entity.Advertisement
import com.melsanor.usercenter.ui.main.entity.HomeLearnProvince
import com.melsanor.usercenter.ui.main.entity.Subject

/**
 * 学习页：广告 -> 省份 -> 科目 的加载结果
 */
interface HomeLearnView {
    fun onAdvertisementLoaded(advertisement: Advertisement)

    fun onAdvertisementLoadFailed()

    fun onProvincesLoaded(province: HomeLearnProvince)

    fun onProvincesLoadFailed()

    fun onSubjectsLoaded(subjects: List<Subject>)

    fun onSubjectsLoadFailed()
}

package com.melsanor.usercenter.ui.main.learn

interface HomeLearnPresenter {
    fun loadAdvertisement()

    fun loadProvinces(majorId: Int)

    fun loadSubjects(majorId: Int, provinceId: Int)

    fun detachView()
}

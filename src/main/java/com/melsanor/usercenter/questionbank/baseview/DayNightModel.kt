package com.melsanor.usercenter.questionbank.baseview

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.core.common.utils.AccountUtil

class DayNightModel(application: Application) : AndroidViewModel(application) {
    val nightMode: MutableLiveData<Boolean> = MutableLiveData(AccountUtil.isNightMode(application))
}

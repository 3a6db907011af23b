/*
 * Holds night mode as LiveData, taking its first value from AccountUtils once, when the model is
 * created.
 */
package com.melsanor.usercenter.questionbank.baseview

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zenvetia.core.utils.AccountUtils

class DayNightModel(application: Application) : AndroidViewModel(application) {
    val nightMode: MutableLiveData<Boolean> = MutableLiveData(AccountUtils.isNightMode(application))
}

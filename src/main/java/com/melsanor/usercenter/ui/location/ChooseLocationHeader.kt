package com.melsanor.usercenter.ui.location

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.HeaderviewChooseLocationBinding

/**
 * 省市列表的头部：当前所选地域
 */
class ChooseLocationHeader(context: Context) : FrameLayout(context) {

    private val binding: HeaderviewChooseLocationBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.headerview_choose_location, this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setCurrentCity(city: String) {
        binding.currentLocation.text = city
    }
}

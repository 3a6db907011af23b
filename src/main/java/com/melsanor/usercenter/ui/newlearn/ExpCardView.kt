/*
 * Wraps an inflated data-binding layout in a FrameLayout and binds it to a small view model. The
 * view model's click handler only reports a tracking event tagged with the current user id.
 */
package com.melsanor.usercenter.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvetia.core.IViewModel
import com.melsanor.usercenter.databinding.ViewExpCardBinding
import e.i.a.k0.AccountUtil
import e.i.a.k0.AnalyticsUtils

/**
 * @description:体验卡
 */
class ExpCardView(context: Context) : FrameLayout(context) {
    /**
     * The layout is inflated without attaching to this view, so init adds its root exactly once.
     */
    var binding: ViewExpCardBinding = ViewExpCardBinding.inflate(LayoutInflater.from(context), this, false)
    var vModel: ViewModel

    init {
        vModel = ViewModel(context)
        binding.setVm(vModel)
        addView(binding.root)
    }

    class ViewModel(var context: Context) : IViewModel {
        /**
         * 点击体验卡，上报埋点
         */
        fun intentExp() {
            AnalyticsUtils.trackEvent(context, "Click_order", "newhomepage", AccountUtil.getUserId(context))
        }
    }
}

/*
 * Hosts an inflated binding inside a FrameLayout and binds it to a view model. When the user asks
 * to see all courses, the view model reports a tracking event with the current user id.
 */
package com.melsanor.usercenter.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvetia.core.IViewModel
import com.melsanor.usercenter.databinding.ViewExpMoreBinding
import e.i.a.k0.AccountUtil
import e.i.a.k0.AnalyticsUtils

/**
 * @description:体验课-更多
 */
class ExpMoreView(context: Context) : FrameLayout(context) {

    /**
     * The layout is inflated detached, and init attaches its root before binding the view model.
     */
    var binding: ViewExpMoreBinding = ViewExpMoreBinding.inflate(LayoutInflater.from(context), this, false)
    var vModel: ViewModel

    init {
        addView(binding.root)
        vModel = ViewModel(context)
        binding.setVm(vModel)
    }

    class ViewModel(context: Context?) : IViewModel {
        /**
         * This is nullable and is passed as is to both AnalyticsUtils and AccountUtil.
         */
        var context: Context? = null
        init {
            this.context = context
        }
        //点击查看全部课程，上报埋点
        fun intentWholeCourse() {
            AnalyticsUtils.trackEvent(context, "Click_alllessons", "newhomepage", AccountUtil.getUserId(context))
        }
    }

}

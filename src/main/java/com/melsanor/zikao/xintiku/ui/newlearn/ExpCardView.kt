/*
 * Inflates a card layout, binds a ViewModel to it, and logs a click analytics event with the user
 * ID when the layout calls intentExp.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zenvetia.core.IViewModel
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AccountUtils
import com.melsanor.zikao.xintiku.databinding.ViewExpCardBinding

class ExpCardView(context: Context) : FrameLayout(context) {

    var binding: ViewExpCardBinding
    var vModel: ViewModel

    init {
        // attachToParent is false, so addView below attaches the root; viewModel is set only after
        // the binding exists.
        binding = ViewExpCardBinding.inflate(LayoutInflater.from(context), this, false)
        vModel = ViewModel(context)
        binding.viewModel = vModel
        addView(binding.root)
    }

    class ViewModel(private val context: Context) : IViewModel {
        fun intentExp() {
            Analytics.trackEvent(
                context,
                "Click_order",
                "newhomepage",
                AccountUtils.getUserId(context)
            )
        }
    }

}

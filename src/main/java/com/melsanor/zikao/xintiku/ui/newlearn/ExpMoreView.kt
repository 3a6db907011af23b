/*
 * Whole-course entry view that adds its inflated root, then binds a ViewModel whose
 * intentWholeCourse logs a click event tagged with the user ID.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zenvetia.core.IViewModel
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AccountUtils
import com.melsanor.zikao.xintiku.databinding.ViewExpMoreBinding

class ExpMoreView : FrameLayout {

    var binding: ViewExpMoreBinding
    var vModel: ViewModel

    constructor(context: Context) : super(context) {
        binding = ViewExpMoreBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        vModel = ViewModel(context)
        binding.viewModel = vModel
    }

    /**
     * context is nullable and passed unchanged to both the analytics and the account helpers.
     */
    class ViewModel(var context: Context?) : IViewModel {
        fun intentWholeCourse() {
            Analytics.trackEvent(
                context,
                "Click_alllessons",
                "newhomepage",
                AccountUtils.getUserId(context)
            )
        }
    }

}

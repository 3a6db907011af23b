/*
 * Presents a cancelable payment-method dialog in which two checkboxes act as one exclusive choice,
 * and the agree action reports that choice to a callback. onCreate copies an optional string
 * argument into payData. onCreateView wires the checkbox listeners and exposes this fragment to
 * the binding for click handlers, and onStart sizes the window. onAgreeClick is the only place a
 * result is sent, while closing dismisses without one.
 */
package com.melsanor.zikao.xintiku.ui.customview

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AppUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.VlrPayDialogBinding

class VlrPayDialog : DialogFragment() {

    interface PayCallback{
        fun onPaySelected(type: String)
    }

    /**
     * Set only from the bundleData argument, and stays empty when there are no arguments or that
     * key is missing.
     */
    var payData: String = ""
        private set

    /**
     * onAgreeClick checks isInitialized before use, so the dialog still dismisses when no callback
     * was assigned.
     */
    private lateinit var callback: PayCallback
    private lateinit var binding: VlrPayDialogBinding


    private fun updateDialogLayout() {
        val displayMetrics = DisplayMetrics()
        if (dialog == null) {
            return
        }

        dialog!!.window?.setLayout(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels * 0.70.toInt()
        )
        val window = dialog!!.window
        // Attributes set here are applied after setLayout, leaving a centered, full-width window
        // 450 dp tall.
        if (window != null && window.attributes != null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.height = AppUtils.dpToPx(context, 450f).toInt()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.commonDialogThemeWithGreyFrame)
        arguments?.let {
            val payDataArg = it.getString("bundleData")
            if (payDataArg != null) {
                payData = payDataArg
            }
        }
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VlrPayDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.dialog = this

        // Each click forces its own box on and the other off, so one box is checked after any
        // click, and both listeners log the same analytics event.
        binding.checkboxWx.setOnClickListener {
            binding.checkboxWx.isChecked = true
            binding.checkboxAli.isChecked = false
            Analytics.trackEvent(context, "click_wx_zfb", "live_broadcast_page")
        }

        binding.checkboxAli.setOnClickListener {
            binding.checkboxWx.isChecked = false
            binding.checkboxAli.isChecked = true
            Analytics.trackEvent(context, "click_wx_zfb", "live_broadcast_page")
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        updateDialogLayout()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Log.e(
                "G_C", """
                        如果保存状态之后add会抛出Can not perform this action after onSaveInstanceState,
                        应该使用commitAllowingStateLoss()代替commit,但是如果重写手动提交事务的话,父类实现中
                        mDismissed mShownByMe这两个标识参数的值就没有预期的发生改变,可能会导致dismiss()方法失效,
                        所以这里简单的try catch处理,从源头处理的话,需要实现一个DialogFragment的子类,重写show()方法
                    """
            )
        }
    }

    fun onAgreeClick(view: View) {
        if (::callback.isInitialized) {
            // If checkboxWx is checked the result is FM_WEIXIN; otherwise, even when neither box
            // is checked, FM_ALIPAY is sent.
            callback.onPaySelected(if (binding.checkboxWx.isChecked) "FM_WEIXIN" else "FM_ALIPAY")
        }
        // Dismissal and the analytics event happen whether or not a callback was reported.
        dismissAllowingStateLoss()
        Analytics.trackEvent(context, "click_agree_pay", "live_broadcast_page")
    }

}

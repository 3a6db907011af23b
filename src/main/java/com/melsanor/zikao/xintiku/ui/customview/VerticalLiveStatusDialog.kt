/*
 * Shows a live-room status dialog whose title, content, button text and visibility flags are
 * LiveData fields read by the bound layout. The binding receives the fragment itself, so layout
 * clicks reach onViewClick and onCloseClick. Callers set actionType and callback before the button
 * can be pressed. Each onStart resizes the window, and show logs rather than rethrows any
 * exception from the fragment transaction.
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
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.NotificationHelper
import com.zenvetia.core.PageType
import com.zenvetia.core.livedata.updateValue
import com.zenvetia.core.utils.AppUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.VLiveroomLiveStatusDialogBinding

class VerticalLiveStatusDialog : DialogFragment() {

    val title by lazy { MutableLiveData<String>() }
    val content by lazy { MutableLiveData<String>() }
    val buttonText by lazy { MutableLiveData<String>() }
    /**
     * Both visibility flags start true, so the button and content show unless a caller sets them
     * false.
     */
    val isButtonVisible by lazy { MutableLiveData<Boolean>().apply { updateValue(true) } }
    val isContentVisible by lazy { MutableLiveData<Boolean>().apply { updateValue(true) } }

    companion object {
        // Action types handled by onViewClick
        const val ACTION_SUBSCRIBE = 0x0010

        const val ACTION_LATER = 0x0100

        const val ACTION_LEAVE = 0x0001
    }

    /**
     * The default 0 matches no action constant, so the main button does nothing until this is set.
     */
    var actionType = 0

    public interface Callback {
        fun onSubscribe()
        fun onConfirm()
    }

    /**
     * Must be assigned before the subscribe or later action runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback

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
        // These attributes replace the size from setLayout: the window is centred, 450dp tall and
        // as wide as its parent.
        if (window != null && window.attributes != null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.height = AppUtils.dpToPx(context, 450f).toInt()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    private lateinit var binding: VLiveroomLiveStatusDialogBinding

    fun onViewClick(view: View) {
        when (actionType) {
            ACTION_SUBSCRIBE -> {
                NotificationHelper.checkNotificationEnabled(view.context, PageType.VLIVEROOM)
                // After subscribing, the button label changes to a fixed subscribed message.
                buttonText.updateValue("已订阅本次直播")
                callback.onConfirm()
            }
            ACTION_LEAVE -> {
                dismissAllowingStateLoss()
            }
            // The later action calls onSubscribe, while the subscribe action calls onConfirm.
            ACTION_LATER -> {
                callback.onSubscribe()
            }
        }
    }

    fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it is called before the dialog is created, hence
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.commonDialogThemeWithGreyFrame)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VLiveroomLiveStatusDialogBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, the layout would not observe the LiveData fields and the
        // views would not update.
        binding.lifecycleOwner = this
        binding.dialog = this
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

}

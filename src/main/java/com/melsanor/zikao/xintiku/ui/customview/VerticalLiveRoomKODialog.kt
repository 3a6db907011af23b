/*
 * A bottom-anchored dialog fragment that lists VLiveroomKOEntity rows through a data-bound
 * recycler adapter and forwards row taps and cancellation to a SelectionCallback. onCreate sets
 * the style and makes the dialog cancelable. onCreateView inflates the binding and wires the list,
 * and onStart sizes the window once the dialog exists. The callback is optional: each use first
 * checks that the lateinit field is initialized, so taps and cancels are dropped when no callback
 * has been assigned.
 */
package com.melsanor.zikao.xintiku.ui.customview

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.greendao.entity.VLiveroomKOEntity
import com.zenvetia.core.livedata.observeAsText
import com.zenvetia.core.ui.base.BaseBindingRecyclerAdapter
import com.zenvetia.core.utils.AppUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.VLiveroomKoDialogBinding
import com.melsanor.zikao.xintiku.databinding.VLiveroomKoDialogItemBinding

class VerticalLiveRoomKODialog : DialogFragment() {

    interface SelectionCallback {
        fun onItemClick(entity: VLiveroomKOEntity?)
        fun onCancel()
    }

    private val items: List<VLiveroomKOEntity> = ArrayList()
    private val messageLiveData = MutableLiveData<String>()
    private lateinit var callback: SelectionCallback
    private lateinit var binding: VLiveroomKoDialogBinding

    private fun setDialogSize() {
        val dm = DisplayMetrics()
        if (dialog == null) {
            return
        }
        dialog!!.window?.setLayout(dm.widthPixels, dm.heightPixels * 0.7.toInt())

        dialog!!.window?.let {
            val attributes = it.attributes
            if (attributes != null) {
                attributes.gravity = Gravity.BOTTOM
                // These attributes are applied after setLayout, so this 450dp height replaces the
                // height passed there, and the width is forced to fill the screen.
                attributes.height = AppUtils.dpToPx(context, 450f).toInt()
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                it.attributes = attributes
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing waits for onStart because the dialog and its window only exist after the fragment
        // has created the dialog.
        setDialogSize()
    }

    private fun setupList() {
        // This runs after binding.lifecycleOwner is set in onCreateView, which data binding needs
        // in order to observe LiveData-backed values.
        binding.text = messageLiveData.observeAsText()
        binding.adapter = BaseBindingRecyclerAdapter(
            items,
            R.layout.v_liveroom_ko_dialog_item,
        ) { itemEntity: VLiveroomKOEntity,
            itemDataBinding: VLiveroomKoDialogItemBinding,
            position: Int,
            ->
            itemDataBinding.entity = itemEntity
            itemDataBinding.root.setOnClickListener {
                // Checking isInitialized avoids the UninitializedPropertyAccessException that
                // reading an unassigned lateinit field would throw.
                if (::callback.isInitialized) callback.onItemClick(itemEntity)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // This is called for back-press or outside-touch cancellation, which the isCancelable
        // setting in onCreate allows; a plain dismiss does not reach here.
        if (::callback.isInitialized) callback.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NORMAL, R.style.bottomHalfScreenHeightDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = VLiveroomKoDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        setupList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

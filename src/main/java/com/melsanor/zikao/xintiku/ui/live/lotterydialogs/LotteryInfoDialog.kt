/*
 * Shows the strings in winners as a list inside a cancelable dialog fragment.
 */
package com.melsanor.zikao.xintiku.ui.live.lotterydialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.core.ui.base.BaseBindingRecyclerAdapter
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.ItemLotteryNameBinding
import com.melsanor.zikao.xintiku.databinding.VlrLotteryInfoDialogBinding

/**
 * 直播间抽奖结果：中奖名单
 */
class LotteryInfoDialog : DialogFragment() {

    /**
     * Fill this list before the view is created, because onCreateView hands it to the row adapter.
     */
    val winners = ArrayList<String>()

    private lateinit var binding: VlrLotteryInfoDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.commonDialogThemeWithGreyFrame)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VlrLotteryInfoDialogBinding.inflate(inflater, container, false)
        // This lets the layout's expressions reach this fragment.
        binding.dialog = this
        // Each row writes its winner's name into the row binding, and the position argument is not
        // used.
        binding.dialogList.adapter = BaseBindingRecyclerAdapter(winners, R.layout.item_lottery_name) { name: String, item: ItemLotteryNameBinding, _: Int ->
            item.name = name
        }
        return binding.root
    }
}

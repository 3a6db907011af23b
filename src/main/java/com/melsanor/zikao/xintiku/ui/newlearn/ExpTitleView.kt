/*
 * Title row whose setTitle writes into the bound text view, so binding must be assigned first.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import android.widget.LinearLayout

import com.melsanor.zikao.xintiku.databinding.ViewExpTitleBinding

class ExpTitleView : LinearLayout {

    lateinit var binding: ViewExpTitleBinding

    protected constructor() : super(null)

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

}

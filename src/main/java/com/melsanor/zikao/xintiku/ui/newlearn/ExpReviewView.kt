/*
 * Frame holding a lateinit review binding, which must be assigned before being read.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import android.widget.FrameLayout

import com.melsanor.zikao.xintiku.databinding.ViewExpReviewBinding

class ExpReviewView : FrameLayout {

    lateinit var binding: ViewExpReviewBinding

    protected constructor() : super(null)

}

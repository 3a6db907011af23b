/*
 * Holds a lateinit binding, and reading it before assignment throws an exception.
 */
package com.melsanor.usercenter.ui.newlearn

import android.widget.FrameLayout
import com.melsanor.usercenter.databinding.ViewExpReviewBinding

/**
 * @description:体验课回放
 */
class ExpReviewView protected constructor() : FrameLayout(null) {

    lateinit var binding: ViewExpReviewBinding
}

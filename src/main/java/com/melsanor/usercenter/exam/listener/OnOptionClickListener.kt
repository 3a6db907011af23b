/*
 * Click callback that passes the chosen ExamOptionEntity and its integer position.
 */
package com.melsanor.usercenter.exam.listener

import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity

/**
 * 选项被点击
 */
interface OnOptionClickListener {
    fun onOptionClick(option: ExamOptionEntity, position: Int)
}

/*
 * Only selectSubQuestion must be implemented; onBlankClickCleared defaults to doing nothing.
 */
package com.melsanor.usercenter.exam.listener

/**
 * 题干中的空位被点击：切到对应的小题
 */
interface WorkCallback {
    fun selectSubQuestion(index: Int)

    fun onBlankClickCleared() {}
}

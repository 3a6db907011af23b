/*
 * No-argument callback interface; implementers decide what a refresh does.
 */
package com.melsanor.usercenter.exam.blank

/**
 * 题干重新排版后得到通知
 */
interface BlankWatcher {
    fun refresh()
}

/*
 * Contract for a question stem with fill-in blanks: setting its content, locking input, focusing a
 * blank by index, click callback and the collected answers.
 */
package com.melsanor.usercenter.exam.blank

import com.melsanor.usercenter.exam.listener.WorkCallback
import com.melsanor.usercenter.questionbank.examentity.ExamAnswerEntity

/**
 * 带空位的题干
 */
interface BlankContainer {
    fun setContent(content: String)

    fun lockBlanks()

    fun setBlankFocus(focusIndex: Int)

    fun setOnBlankClickListener(listener: WorkCallback)

    fun getAnswer(): List<ExamAnswerEntity>?
}

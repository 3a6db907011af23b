/*
 * Holds one blank's index, its answer text and its editable and focused flags; display shows the
 * one-based index until text is set, so index 0 shows "1".
 */
package com.melsanor.usercenter.exam.span

/**
 * 题干中的一个空位：未作答时显示序号，作答后显示答案
 */
class BlankSpan(val index: Int) {
    var text: String = ""
        private set
    var editable = false
        private set
    var focused = false

    fun setText(text: String) {
        this.text = text
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    /** 空位里显示的文字 */
    fun display(): String = if (text.isEmpty()) "${index + 1}" else text
}

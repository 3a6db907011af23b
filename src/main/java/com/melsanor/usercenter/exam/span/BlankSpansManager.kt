/*
 * Rebuilds a TextView's text from question HTML and puts an underlined, optionally clickable blank
 * in place of each BLANK match. render counts the matches and creates one BlankSpan per match,
 * then refresh pairs the HTML pieces with those spans by position. focusBlank and
 * setOnBlankClickListener change state and call refresh, while setEditable does not redraw.
 */
package com.melsanor.usercenter.exam.span

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melsanor.usercenter.exam.listener.WorkCallback

/**
 * 把题目 html 排进 TextView：连续三个及以上的下划线是一个空位，显示为带下划线的序号或已填的答案，
 * 点击空位回调 [WorkCallback.selectSubQuestion]，当前小题对应的空位高亮
 */
class BlankSpansManager(private val context: Context, private val textView: TextView, private val blankView: EditText) {
    private var html: String = ""
    /**
     * Filled by render in match order; refresh relies on its size equalling the number of BLANK
     * matches in html.
     */
    private val spans = mutableListOf<BlankSpan>()
    /**
     * Kept so spans created by a later render start in the same editable state.
     */
    private var editable = false
    private var listener: WorkCallback? = null

    fun reset() {
        // Re-renders the stored html, which discards the current BlankSpan objects and creates new
        // ones.
        render(html)
    }

    fun render(html: String) {
        this.html = html
        spans.clear()
        // Example: "a___b_____c" gives two matches, and "a__b" gives none.
        val count = BLANK.findAll(html).count()
        for (i in 0 until count) {
            spans.add(BlankSpan(i).also { it.setEditable(editable) })
        }
        refresh()
    }

    fun refresh() {
        // The split yields count + 1 parts, e.g. ["a", "b", "c"]; the guard below puts blank i
        // after part i and never after the last part.
        val parts = html.split(BLANK)
        val builder = SpannableStringBuilder()
        for ((i, part) in parts.withIndex()) {
            builder.append(fromHtml(part))
            if (i < spans.size) appendBlank(builder, spans[i])
        }
        // Html.fromHtml leaves newlines after block tags such as <p>; trimming them avoids an
        // empty last line.
        while (builder.isNotEmpty() && builder[builder.length - 1] == '\n') builder.delete(builder.length - 1, builder.length)
        textView.text = builder
        if (listener != null && spans.isNotEmpty()) textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun appendBlank(builder: SpannableStringBuilder, span: BlankSpan) {
        val start = builder.length
        // The padding spaces fall inside the underline, so even an empty display still draws a
        // line.
        builder.append(" ").append(span.display()).append(" ")
        val end = builder.length
        builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (span.focused) builder.setSpan(ForegroundColorSpan(FOCUS_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val callback = listener ?: return
        // The listener is captured here, so a new listener only takes effect after the next
        // refresh.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = callback.selectSubQuestion(span.index)
            // The empty body stops ClickableSpan's default link color and underline from
            // overriding the spans set above.
            override fun updateDrawState(ds: TextPaint) {}
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Empty parts, as when html starts or ends with a blank, skip Html.fromHtml.
     */
    @Suppress("DEPRECATION")
    private fun fromHtml(part: String): CharSequence = if (part.isEmpty()) "" else Html.fromHtml(part)

    /**
     * Returns null rather than an empty list when the html has no blanks.
     */
    fun getBlankTexts(): List<String>? = if (spans.isEmpty()) null else spans.map { it.text }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        spans.forEach { it.setEditable(editable) }
        blankView.isEnabled = editable
    }

    fun focusBlank(index: Int) {
        // An index that no span has, such as -1, leaves no blank focused.
        spans.forEach { it.focused = it.index == index }
        refresh()
    }

    fun setOnBlankClickListener(listener: WorkCallback) {
        this.listener = listener
        refresh()
    }

    fun getSpans(): List<BlankSpan>? = spans

    companion object {
        /**
         * Greedy matching, so a run of any length from three up is a single blank.
         */
        private val BLANK = Regex("_{3,}")
        private val FOCUS_COLOR = Color.parseColor("#FF7767")
    }
}

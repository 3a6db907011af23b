/*
 * Span helpers for text editing: a half-open interval overlap test, and deletion of a whole span,
 * together with the text it covers, when the cursor sits right at its end.
 */
package com.zenvetia.core.text;

import android.text.Editable;

import com.zenvetia.core.span.at.WeiboAtSpan;
import com.zenvetia.core.span.emoji.EditEmojiSpan;

/**
 * 文本 span 的区间判断与整段删除
 */
public class SpanUtils {

    /**
     * 区间 [start1, end1) 与 [start2, end2) 没有交叠（首尾相接不算交叠）
     */
    public static boolean isNotOverlapping(int start1, int end1, int start2, int end2) {
        // Half-open ranges, so [0,3) and [3,5) give 3 <= 3, true: touching ends do not count as
        // overlap.
        return end1 <= start2 || start1 >= end2;
    }

    /**
     * 删除键按下且光标紧跟在 @用户 之后时，整段删除该 @用户
     */
    public static boolean handleDeleteKey(Editable editable, WeiboAtSpan[] spans, int selectionEnd) {
        return removeSpanEndingAt(editable, spans, selectionEnd);
    }

    /**
     * 删除键按下且光标紧跟在表情之后时，整段删除该表情
     */
    public static boolean removeSpansBefore(Editable editable, EditEmojiSpan[] spans, int selectionEnd) {
        return removeSpanEndingAt(editable, spans, selectionEnd);
    }

    /**
     * Handles only the first span in array order whose end equals the cursor; returning true tells
     * the caller the key press was consumed.
     */
    private static boolean removeSpanEndingAt(Editable editable, Object[] spans, int selectionEnd) {
        for (Object span : spans) {
            if (span == null) {
                continue;
            }
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            // getSpanStart returns -1 for a span not attached to this text, and start < end skips
            // empty spans, so only attached, non-empty spans are deleted.
            if (end == selectionEnd && start >= 0 && start < end) {
                editable.removeSpan(span);
                editable.delete(start, end);
                return true;
            }
        }
        return false;
    }
}

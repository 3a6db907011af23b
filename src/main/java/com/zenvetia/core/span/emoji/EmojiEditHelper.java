/*
 * Keeps the caret and selection of an editable view from falling inside emoji spans, and deletes a
 * whole emoji with one delete key press. The selection watcher puts the selection in order, finds
 * the EditEmojiSpan instances it touches, and moves a caret to the end of an emoji or widens a
 * range to cover whole emojis before calling setSelection. The delete handler acts only on the
 * delete key with no text selected, passing the emoji spans at the caret to
 * SpanUtils.removeSpansBefore. It returns that result as whether the key was handled. Both classes
 * read the view's Editable directly and hold no state of their own.
 */
package com.zenvetia.core.span.emoji;

import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;

import com.zenvetia.core.span.at.AtEditableView;
import com.zenvetia.core.span.at.AtKeyHandler;
import com.zenvetia.core.span.at.AtSelectionListener;
import com.zenvetia.core.text.SpanUtils;
import com.zenvetia.core.utils.CollectionUtils;

public class EmojiEditHelper {

    private final static String logTag = "a";

    public static class EmojiSelectionWatcher implements AtSelectionListener {

        @Override
        public void onSelectionChange(AtEditableView view, int selStart, int selEnd) {
            final Editable editable = view.getEditableText();
            // A reversed range is swapped, so (7, 3) becomes (3, 7) and later steps can assume
            // selStart <= selEnd.
            if (selStart > selEnd) {
                int t = selStart;
                selStart = selEnd;
                selEnd = t;
            }

            // Clamp to [0, view.length()] so getSpans and the overlap test get a range inside the
            // text.
            if (selStart < 0) {
                selStart = 0;
            }
            if (selEnd > view.length()) {
                selEnd = view.length();
            }

            // A selection from 0 to the full length, such as select-all, is left as it is, because
            // no emoji can be cut at its edges.
            if (selStart > 0 || selEnd < editable.length()) {
                EditEmojiSpan[] spans = editable.getSpans(selStart, selEnd, EditEmojiSpan.class);
                if (CollectionUtils.isEmpty(spans)) {
                    // 不存在表情
                    return;
                }

                // 光标不应该停留在一个表情中间
                Log.e(logTag, "onChanged: selStart=" + selStart + "; selEnd=" + selEnd);
                Log.e(logTag, "onChanged: spans[" + spans.length + "]");
                // Adjusted copies, while the clamped originals stay fixed for every overlap test
                // and for the final comparison.
                int _selStart = selStart;
                int _selEnd = selEnd;
                int count = spans.length;
                for (int i = 0; i < count; i++) {
                    final EditEmojiSpan span = spans[i];
                    // A null entry ends the whole pass without changing the selection.
                    if (span == null) {
                        return;
                    }
                    int spanStart = view.getEditableText().getSpanStart(span);
                    int spanEnd = view.getEditableText().getSpanEnd(span);
                    Log.e(logTag, "onChanged: span=" + editable.subSequence(spanStart, spanEnd)
                            + "; spanStart=" + spanStart + "; spanEnd=" + spanEnd);
                    // For a caret, each overlapping span sets the target to its own end, so the
                    // last one in the array wins: a caret at 5 in an emoji at 3..7 goes to 7. For
                    // a range, the result is the union: 4..9 with spans 2..5 and 8..10 becomes
                    // 2..10.
                    if (!SpanUtils.isNotOverlapping(selStart, selEnd, spanStart, spanEnd)) {
                        if (selStart == selEnd) {
                            _selStart = spanEnd;
                            _selEnd = _selStart;
                        } else {
                            if (spanStart < _selStart) {
                                _selStart = spanStart;
                            }
                            if (spanEnd > _selEnd) {
                                _selEnd = spanEnd;
                            }
                        }
                    }
                }
                // The comparison is against the clamped values, so clamping alone with no span
                // change never calls setSelection.
                if (_selStart != selStart || _selEnd != selEnd) {
                    Log.e(logTag, "onChanged: setSelection(" + _selStart + ", " + _selEnd + ")");
                    view.setSelection(_selStart, _selEnd);
                }
            }
        }
    }

    public static class EmojiDeleteKeyHandler implements AtKeyHandler {
        @Override
        public boolean handleKeyDown(AtEditableView view, int keyCode, KeyEvent event) {
            final Editable editable = view.getEditableText();
            final int selStart = view.getSelectionStart();
            final int selEnd = view.getSelectionEnd();
            // Other keys, and a delete with text selected, fall through to false so they are
            // handled as usual.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // 按下的是删除键
                if (selStart == selEnd) {
                    // 删除键按下时没有文本选中
                    EditEmojiSpan[] spans = editable.getSpans(selStart, selEnd, EditEmojiSpan.class);
                    if (!CollectionUtils.isEmpty(spans)) {
                        // The key counts as handled only when removeSpansBefore reports true.
                        return SpanUtils.removeSpansBefore(editable, spans, selEnd);
                    }
                }
            }
            return false;
        }
    }
}

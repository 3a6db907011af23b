/*
 * Keeps mentions in editable text behaving as single units. Each mention is a WeiboAtSpan whose
 * link data is an AtUserSpan. Static helpers read the mentioned users or flatten the text into a
 * placeholder-tagged string. The nested handlers hook into a view. The selection adjuster widens
 * or moves the selection so it never cuts a mention. The key handler routes a delete at a
 * collapsed cursor to SpanUtils. The text watcher fires a callback when a single "@" is typed.
 */
package com.zenvetia.core.span.at;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zenvetia.core.text.SpanUtils;
import com.zenvetia.core.ui.customView.weiboview.WeiboUrlSpan;
import com.zenvetia.core.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AtSpanHelper {
    /**
     * Placeholder written in place of each mention when the text is flattened. The pattern on the
     * next line matches the same tag, with its brackets escaped.
     */
    private static final String AT_FORMAT_TEXT = "[X\u63d0\u9192M]";
    private static final Pattern AT_FORMAT_PATTERN = Pattern.compile("\\[X\u63d0\u9192M\\]");
    private static final int AT_TEXT_COLOR = Color.parseColor("#323232");

    /**
     * Returns the user of every WeiboAtSpan whose link data is an AtUserSpan, in the order
     * getSpans yields them. Spans carrying other link data are skipped. The result is an empty
     * list, never null, when there are no mentions.
     */
    public static List<AtUserEntity> getAtUsers(AtEditableView editableView) {
        List<AtUserEntity> ret = new ArrayList<>();
        Editable editable = editableView.getEditableText();
        WeiboAtSpan[] weiboAtSpans = editable.getSpans(0, editable.length(), WeiboAtSpan.class);
        for (WeiboAtSpan weiboAtSpan : weiboAtSpans) {
            if (weiboAtSpan == null || !(weiboAtSpan.getUrlData() instanceof AtUserSpan)) {
                continue;
            }
            AtUserSpan atUserSpan = (AtUserSpan) weiboAtSpan.getUrlData();
            if (atUserSpan == null) {
                continue;
            }
            ret.add(atUserSpan.atUser);
        }

        return ret;
    }

    /**
     * Works on a copy of the view's text, so the view itself is unchanged. A null view yields an
     * empty string, and text without mention spans is returned as is.
     */
    public static String replaceAtSpansWithTag(AtEditableView atEditableView) {
        if (atEditableView == null) {
            return "";
        }
        Editable originEditable = atEditableView.getEditableText();
        Editable ret = Editable.Factory.getInstance().newEditable(originEditable);
        WeiboAtSpan[] spans = ret.getSpans(0, ret.length(), WeiboAtSpan.class);
        if (CollectionUtils.isEmpty(spans)) {
            return ret.toString();
        }
        for (WeiboAtSpan span : spans) {
            if (span == null || !(span.getUrlData() instanceof AtUserSpan)) {
                continue;
            }
            // Offsets are read from the copy on every pass because each replacement can shift
            // later text. For example, replacing a 4-character mention with the 6-character tag
            // moves every later mention 2 positions right.
            int start = ret.getSpanStart(span);
            int end = ret.getSpanEnd(span);
            ret.replace(start, end, AT_FORMAT_TEXT);
        }

        return ret.toString();
    }

    public interface OnAtTriggerListener {
        void onAtTriggered();
    }

    /**
     * Called with the raw new selection. It may call setSelection again to cover whole mentions.
     */
    public static class AtSelectionAdjuster implements AtSelectionListener {
        @Override
        public void onSelectionChange(AtEditableView atEditableView, int start, int end) {
            Editable editable = atEditableView.getEditableText();
            // Puts a reversed range in order, then clamps it to the text bounds, before querying
            // spans.
            if (start > end) {
                int temp = start;
                start = end;
                end = temp;
            }
            start = start < 0 ? 0 : start;
            end = end > atEditableView.length() ? atEditableView.length() : end;

            // A selection covering the whole text already contains every mention completely, so
            // nothing changes.
            if (start <= 0 && end >= editable.length()) {
                return;
            }

            WeiboAtSpan[] atSpans = editable.getSpans(start, end, WeiboAtSpan.class);
            if (CollectionUtils.isEmpty(atSpans)) {
                return;
            }
            int newStart = start;
            int newEnd = end;
            for (WeiboAtSpan atSpan : atSpans) {
                if (atSpan == null) {
                    return;
                }
                int s = atEditableView.getEditableText().getSpanStart(atSpan);
                int e = atEditableView.getEditableText().getSpanEnd(atSpan);
                // Mentions that SpanUtils reports as not overlapping the range leave it untouched.
                if (SpanUtils.isNotOverlapping(start, end, s, e)) {
                    continue;
                }
                // A bare cursor inside a mention jumps to that mention's end; a cursor at 5 inside
                // a mention at 3..7 moves to 7. A range is instead widened to the union, so a
                // selection of 5..10 over a mention at 3..7 becomes 3..10.
                if (start == end) {
                    newEnd = newStart = e;
                } else {
                    newStart = s < newStart ? s : newStart;
                    newEnd = e > newEnd ? e : newEnd;
                }
            }
            // setSelection is only called when some mention actually changed the range.
            if (newStart == start && newEnd == end) {
                return;
            }
            atEditableView.setSelection(newStart, newEnd);
        }
    }

    public static class AtKeyHandlerImpl implements AtKeyHandler {

        @Override
        public boolean handleKeyDown(AtEditableView atEditableView, int keyCode, KeyEvent event) {
            Editable editable = atEditableView.getEditableText();
            int selectionStart = atEditableView.getSelectionStart();
            int selectionEnd = atEditableView.getSelectionEnd();

            // Only a delete press with a collapsed cursor is handled. Any other key, or a delete
            // over a range, returns false so normal editing proceeds.
            if (keyCode != KeyEvent.KEYCODE_DEL || selectionStart != selectionEnd) {
                return false;
            }

            WeiboAtSpan[] spans = editable.getSpans(selectionStart, selectionEnd, WeiboAtSpan.class);
            if (CollectionUtils.isEmpty(spans)) {
                return false;
            }

            // SpanUtils decides how the delete affects the mention and whether the event is
            // consumed.
            return SpanUtils.handleDeleteKey(editable, spans, selectionEnd);
        }
    }

    public static class AtTextWatcher implements TextWatcher {

        private static final String TAG = AtTextWatcher.class.getSimpleName();
        private OnAtTriggerListener listener;

        /**
         * Only the listener is kept, and it may be null.
         */
        public AtTextWatcher(EditText editText, OnAtTriggerListener listener) {
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e(TAG, "beforeTextChanged: s=" + s + "; start=" + start + "; count=" + count + "; after=" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e(TAG, "onTextChanged: s=" + s + "; start=" + start + "; before=" + before + "; count=" + count);
            // Fires only when exactly one character was inserted and it is "@". Typing "@" after
            // "hi " gives start=3 and count=1, so the listener runs. Pasting "@x" gives count=2
            // and is ignored.
            if (count != 1 || !TextUtils.equals(s.subSequence(start, start + 1), "@")) {
                return;
            }
            if (listener != null) {
                listener.onAtTriggered();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e(TAG, "afterTextChanged: s=" + s.toString());
        }
    }
}

/*
 * Adds input restrictions to an EditText. setSpaceFilter and filterScript each copy the current
 * filters into an array one element longer and put their own filter last, so earlier filters stay
 * in place; calling either method twice installs a second copy. bindCopyPasteDisabled turns off
 * long-press and text selection, and installs a callback that refuses the selection action mode.
 * Every method does nothing when given a null view.
 */
package com.zenvetia.core.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    /** 禁止输入空格 (保留已有的 filter) */
    public static void setSpaceFilter(EditText editText) {
        if (editText == null) return;
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the source as typed, so sb stays null until the first
                // whitespace character. It then starts with the characters before that one and
                // collects the non-whitespace rest. Pasting "a b c" yields "abc", and a lone space
                // yields "", which inserts nothing.
                if (source == null) return null;
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c)) {
                        if (sb == null) sb = new StringBuilder(source.subSequence(start, i));
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                return sb == null ? null : sb.toString();
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = spaceFilter;
        editText.setFilters(filters);
    }

    /** 禁止长按复制、粘贴（题库作答区） */
    public static void bindCopyPasteDisabled(EditText editText) {
        if (editText == null) return;
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no copy, cut or paste bar appears
                // for a selection.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** 过滤尖括号，作答内容里不留 html / 脚本标签 (保留已有的 filter) */
    public static void filterScript(EditText editText) {
        if (editText == null) return;
        InputFilter scriptFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Both brackets are removed and the rest is kept, so typing "<b>x" inserts "bx".
                // Input with neither bracket returns null and stays unchanged.
                return text.indexOf('<') < 0 && text.indexOf('>') < 0 ? null : text.replace("<", "").replace(">", "");
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = scriptFilter;
        editText.setFilters(filters);
    }
}

/*
 * Exposes a view's editable text and selection so the mention helpers can work on it.
 */
package com.zenvetia.core.span.at;

import android.text.Editable;

/**
 * 具有editable操作的View
 */
public interface AtEditableView {
    Editable getEditableText();

    void setSelection(int start, int end);

    int getSelectionStart();

    int getSelectionEnd();

    int length();
}

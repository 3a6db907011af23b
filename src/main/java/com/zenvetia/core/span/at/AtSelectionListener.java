/*
 * Callback that receives a view's new selection range so it can be adjusted.
 */
package com.zenvetia.core.span.at;

public interface AtSelectionListener {
    void onSelectionChange(AtEditableView atEditableView, int start, int end);
}

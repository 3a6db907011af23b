/*
 * Delegates a view's key-down events to mention-aware handling and reports whether each was
 * consumed.
 */
package com.zenvetia.core.span.at;

import android.view.KeyEvent;

public interface AtKeyHandler {
    /**
     * @return 事件是否被消化
     */
    boolean handleKeyDown(AtEditableView atEditableView, int keyCode, KeyEvent event);

}

/*
 * Accepts tracking calls and discards them, so callers can report events with no effect.
 */
package com.zenvetia.core.utils;

import android.content.Context;

/**
 * blank 工具方法
 */

public class NoopTracker {
    public static void trackEvent(Context context, boolean eventId, String msg) {
        // noop
    }
}

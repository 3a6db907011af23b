/*
 * Forwards custom events to StatService.trackCustomEvent, but only after init() has set the static
 * enabled flag. Before that, every trackEvent and trackSession call returns without reporting, and
 * nothing in this class sets the flag back. The int overload passes the id on as decimal text.
 * trackSession reports SESSION_EVENT with the caller's runtime class name as the page.
 */
package com.zenvetia.core.utils;

import android.content.Context;

import com.tencent.stat.StatService;

/**
 * 事件统计（腾讯 MTA 自定义事件）
 */
public class Analytics {
    private static final String SESSION_EVENT = "session_start";
    private static boolean enabled;

    /**
     * 开启统计；MTA 自身在 Application 中启动
     */
    public static void init() {
        enabled = true;
    }

    public static void trackEvent(Context context, String event, String page) {
        if (!enabled) return;
        StatService.trackCustomEvent(context, event, page);
    }

    public static void trackEvent(Context context, String event, String page, int id) {
        if (!enabled) return;
        StatService.trackCustomEvent(context, event, page, String.valueOf(id));
    }

    public static void trackEvent(Context context, String event, String page, String id) {
        if (!enabled) return;
        StatService.trackCustomEvent(context, event, page, id);
    }

    /**
     * 记录一次会话（打开首页）
     */
    public static void trackSession(Context context) {
        if (!enabled) return;
        StatService.trackCustomEvent(context, SESSION_EVENT, context.getClass().getSimpleName());
    }
}

/*
 * Wraps a click listener and forwards a click only when its ClickThrottle, built with 500, reports
 * no rapid click.
 */
package com.zenvetia.core.ui;

import android.view.View;

/**
 * 防抖的点击监听：间隔不足 500ms 的连续点击只响应第一次
 */
public class ThrottleClickListener implements View.OnClickListener {
    /**
     * One throttle per wrapper, so views that share one wrapper instance share its timing.
     */
    private final ClickThrottle throttle = new ClickThrottle(500);
    private final View.OnClickListener listener;

    public ThrottleClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!throttle.isRapidClick()) {
            listener.onClick(v);
        }
    }
}

/*
 * Tells whether a click came within a set interval of the previous one.
 */
package com.zenvetia.core.ui;

/**
 * 通用防抖
 */

public class ClickThrottle {
    //上一次的点击时间
    private long lastClickTime = 0;

    private int intervalMillis;


    /**
     * 限制时间间隔
     * @param intervalMillis 毫秒数
     */
    public ClickThrottle(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    
    public boolean isRapidClick() {
        // The timestamp is reset on both paths, so with 500 ms, clicks every 300 ms all count as
        // rapid.
        if (System.currentTimeMillis() - lastClickTime <= intervalMillis) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}

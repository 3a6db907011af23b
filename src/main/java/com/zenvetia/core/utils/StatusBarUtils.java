/*
 * Sets the status bar colour and switches its icons to dark or light through the light-status-bar
 * flag; isStatusBarLightSupported reports whether the API level is 23 (M) or higher.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏颜色与图标深浅
 */
public class StatusBarUtils {

    /** 6.0 起状态栏图标可设为深色 */
    public static boolean isStatusBarLightSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only that one bit is set or cleared, so the decor view's other UI flags stay as they
        // were.
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}

/*
 * Static helpers that read system and app version facts and package presence from Build and
 * PackageManager; a nested tracker keeps a weakly held set of views marked as shown.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 系统版本与应用版本相关工具
 */
public class VersionUtils {

    /**
     * 当前系统 API Level 是否不低于 apiLevel
     */
    public static boolean isApiLevelAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getAppVersion(context);
    }

    /**
     * 是否安装了包名为 packageName 的应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that case becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 曝光记录：记下已展示过的视图
     */
    public static class ExposureTracker {
        /**
         * The set is backed by a WeakHashMap, so a view drops out once nothing else references it,
         * and the set does not keep views or their activities alive; it is static and
         * unsynchronized.
         */
        private static final java.util.Set<android.view.View> shownViews =
                java.util.Collections.newSetFromMap(new java.util.WeakHashMap<android.view.View, Boolean>());

        public static void markShown(android.view.View view) {
            shownViews.add(view);
        }
    }
}

/*
 * Stand-in for Tencent MTA analytics (com.qq.mta:mta), which no registry serves and whose
 * service is shut down: the settings the app makes, kept in memory and logged.
 */
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    private static String installChannel;
    private static String customUserId;

    public static void setInstallChannel(String channel) {
        installChannel = channel;
        StatService.record("channel " + channel);
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
        StatService.record("user " + userId);
    }
}

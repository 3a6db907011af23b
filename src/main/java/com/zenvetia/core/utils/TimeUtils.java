package com.zenvetia.core.utils;

import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {

    /** 时长：不足一小时为 "分:秒"，否则 "时:分:秒" */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600, minutes = seconds % 3600 / 60, rest = seconds % 60;
        return hours > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, rest);
    }
}

/*
 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a Chinese label for how long ago it was, and turns a
 * length of time in milliseconds into a clock-style string.
 */
package com.zenvetia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间显示：时间差（刚刚、x分钟前、x小时前、x天前，更早显示日期）与时长
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param time yyyy-MM-dd HH:mm:ss；无法解析时原样返回
     */
    public static String toTimeSpan(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        long then;
        try {
            then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return time;
        }
        // A time in the future gives a negative span, which falls into the first branch.
        long span = System.currentTimeMillis() - then;
        if (span < MINUTE) {
            return "刚刚";
        } else if (span < HOUR) {
            // Integer division rounds down, so a span of 59.9 minutes gives 59分钟前.
            return span / MINUTE + "分钟前";
        } else if (span < DAY) {
            return span / HOUR + "小时前";
        } else if (span < 7 * DAY) {
            return span / DAY + "天前";
        }
        // At seven days or more, the first ten characters are returned, which is the yyyy-MM-dd
        // part.
        return time.substring(0, 10);
    }

    /** 时长：不足一小时为 "分:秒"，否则 "时:分:秒" */
    public static String formatDuration(long millis) {
        // Negative input is clamped to 0. For example, 3,725,000 ms is 3725 s, which gives
        // 1:02:05, while 125,000 ms gives 02:05.
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600, minutes = seconds % 3600 / 60, rest = seconds % 60;
        return hours > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, rest);
    }
}

/*
 * Formats millisecond values as text. formatTime prints a timestamp in the device's default time
 * zone. formatHours and formatMinutes split a duration by integer division, so 5,400,000 ms gives
 * "1" and "30".
 */
package com.zenvetia.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化工具
 */
public class DateUtils {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * 时长（毫秒）中的整小时数
     */
    public static String formatHours(long durationMillis) {
        return String.valueOf(durationMillis / 3600000);
    }

    /**
     * 时长（毫秒）中不足一小时的分钟数
     */
    public static String formatMinutes(long durationMillis) {
        return String.valueOf(durationMillis / 60000 % 60);
    }
}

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
}

/*
 * Global logging switch plus the log call used by LocationHelper.
 */
package com.zenvetia.core.utils;

public class LogUtils {
    public static boolean enabled = true;

    public static void log(String tag,String msg){
        if (enabled){
        }
    }
}

/*
 * Stand-in for Tencent MTA analytics (com.qq.mta:mta), which no registry serves and whose
 * service is shut down: the crash-report switch. Crashes are not collected.
 */
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {
    private static StatCrashReporter instance;

    private boolean enableInstantReporting;

    private StatCrashReporter() {
    }

    public static synchronized StatCrashReporter getStatCrashReporter(Context context) {
        if (instance == null) {
            instance = new StatCrashReporter();
        }
        return instance;
    }

    public void setEnableInstantReporting(boolean enable) {
        enableInstantReporting = enable;
    }
}

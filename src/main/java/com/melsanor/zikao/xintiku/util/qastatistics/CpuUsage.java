/*
 * Computes system-wide CPU usage as a percentage by sampling the aggregate first line of
 * /proc/stat and comparing it with the previous sample held in static fields. readProcStatLine
 * fetches that line, through RootUtil.execCommand under su on API 24 and above and otherwise by
 * reading the file directly, and getCpuUsage parses it. The first call only records a baseline and
 * returns 0, so callers must call repeatedly to get meaningful values.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import android.os.Build;
import android.text.TextUtils;

import com.zenvetia.core.utils.VersionUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * CPU Usage
 */
public class CpuUsage {

    /**
     * Stays true until the first getCpuUsage call, meaning no baseline sample exists yet.
     */
    private static boolean firstRead = true;
    /** 上次读取的活动时间 */
    private static double lastActiveTime = 0;
    /** 上次读取的空闲时间 */
    private static double lastIdleTime = 0;

    /**
     * Returns null only when su yields no lines and the direct file read also fails.
     */
    private static String readProcStatLine() {
        // API 24 及以上先尝试通过 su 读取 /proc/stat
        if(VersionUtils.isApiLevelAtLeast(Build.VERSION_CODES.N)){
            List<String> list=RootUtil.execCommand("cat /proc/stat");
            if (list!=null&&list.size()>0){
                return list.get(0);
            }
        }

        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/stat", "r");
            return reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            IOUtil.closeQuietly(reader);
        }
        return null;
    }

    public static double getCpuUsage() {
        if (firstRead) {
            firstRead = false;
            String sysCpu = readProcStatLine();
            if (TextUtils.isEmpty(sysCpu)) {
                return 0d;
            }
            // The aggregate line starts with "cpu" and two spaces, so index 1 is empty; 2, 3, 4
            // are user, nice, system, 5 is idle, and 6, 7, 8 are iowait, irq, softirq.
            String[] cpuInfos = sysCpu.split(" ");
            lastIdleTime = Double.parseDouble(cpuInfos[5]);
            lastActiveTime = Double.parseDouble(cpuInfos[2])
                    + Double.parseDouble(cpuInfos[3])
                    + Double.parseDouble(cpuInfos[4])
                    + Double.parseDouble(cpuInfos[6])
                    + Double.parseDouble(cpuInfos[8])
                    + Double.parseDouble(cpuInfos[7]);
            return 0d;
        } else {
            String sysCpu = readProcStatLine();
            if (TextUtils.isEmpty(sysCpu)) {
                return 0d;
            }
            String[] cpuInfos = sysCpu.split(" ");

            double terminalIdleTime = Double.parseDouble(cpuInfos[5]);
            double terminalActiveTime = Double.parseDouble(cpuInfos[2])
                    + Double.parseDouble(cpuInfos[3])
                    + Double.parseDouble(cpuInfos[4])
                    + Double.parseDouble(cpuInfos[6])
                    + Double.parseDouble(cpuInfos[8])
                    + Double.parseDouble(cpuInfos[7]);
            double totalTime= terminalIdleTime+ terminalActiveTime;
            double cpuUsage= 0d;
            // Equal totals mean no ticks passed, so the division is skipped and 0 is returned;
            // e.g. active 1000 to 1100 and idle 3000 to 3300 give 100*100/400 = 25.00.
            if (0.0 != totalTime-(lastActiveTime+lastIdleTime)){
                cpuUsage=NumberUtil.divide((terminalActiveTime-lastActiveTime)*100 ,totalTime-(lastActiveTime+lastIdleTime),2);
                // Keeps the result within 0 to 100 whatever the deltas are.
                if (cpuUsage<0){
                    cpuUsage=0d;
                }
                if (cpuUsage>100){
                    cpuUsage=100d;
                }
            }
            // The current sample becomes the next baseline, so each result covers the interval
            // since the previous call.
            lastActiveTime  = terminalActiveTime;
            lastIdleTime    = terminalIdleTime;
            return cpuUsage;
        }
    }
}

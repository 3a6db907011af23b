/*
 * Reports the kilobytes received by one app uid, choosing its source through a static mode. Mode 1
 * reads the per-uid tcp_rcv file under /proc, mode 2 asks TrafficStats, and any other mode returns
 * 0. A failing source advances the mode, and nothing resets it, so later calls skip failed sources
 * for the life of the process.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class TrafficUtil {

    /**
     * 1 reads /proc/uid_stat/<uid>/tcp_rcv, 2 uses TrafficStats.getUidRxBytes, and any other value
     * returns 0.
     */
    private static int mode = 1;

    public static long getTrafficKb(int uid, String pkgName) {
        String tcprcv = "/proc/uid_stat/" + uid + "/tcp_rcv";
        switch (mode) {
            case 1:
                // first try profile
                if (new File(tcprcv).exists()) {
                    String rcv = "0";
                    BufferedReader reader = null;
                    try {
                        FileReader input = new FileReader(tcprcv);
                        reader = new BufferedReader(input, 8192);
                        tcprcv = reader.readLine();
                        rcv = tcprcv;
                        IOUtil.closeQuietly(reader);

                        // Integer division truncates, so 5000 bytes gives 4 KB.
                        return Long.parseLong(tcprcv) / 1024;
                    } catch (Exception e) {
                        mode = 2;  //下次直接跳到第二步
                        if (rcv == null || rcv.equals("0")) {
                            long tx = TrafficStats.getUidTxBytes(uid);
                            if (tx > 0 || TrafficStats.getUidRxBytes(uid) > 0) {
                                mode = 2;
                            }
                        }
                    }
                } else {
                    mode = 2;
                }
            // Case 1 has no break, so a missing or unreadable file falls through to this fallback
            // within the same call.
            case 2:
                // fallback system call
                long rcv = TrafficStats.getUidRxBytes(uid);
                // A negative value means the platform has no stats for this uid, so mode 3 makes
                // every later call return 0.
                if (rcv >= 0) {
                    return (rcv / 1024);
                } else {
                    mode = 3;  // no traffic stats for this phone
                }
            default:
                return 0;
        }
    }
}

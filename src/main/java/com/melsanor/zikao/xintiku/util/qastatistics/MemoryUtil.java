/*
 * Returns this process's total PSS in megabytes, or 0 when the lookup fails or yields nothing
 * usable.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

public class MemoryUtil {

    /**
     *
     * @return 内存占用 MB
     */
    public static double getMemoryMb(Context context){
        int pid = android.os.Process.myPid();
        // Stays 0 if no info comes back or the PSS is negative.
        double memoryM = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo []memInfo = am.getProcessMemoryInfo(new int[]{pid});
            if(memInfo.length > 0){
                int totalPss = memInfo[0].getTotalPss();
                if (totalPss >= 0) {
                    // getTotalPss is in kilobytes, so 51200 KB gives 50.0 MB.
                    memoryM=(double)(totalPss)/1024;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memoryM;
    }

}

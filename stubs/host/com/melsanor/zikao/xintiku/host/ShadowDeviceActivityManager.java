/*
 * Stand-in for the device's memory accounting: Robolectric's ActivityManager has no figures per process
 * (getProcessMemoryInfo gives null). Here the device reports the app's own process by the heap the running app uses,
 * and nothing for other processes; the rest of ActivityManager is Robolectric's.
 */
package com.melsanor.zikao.xintiku.host;

import android.app.ActivityManager;
import android.os.Debug;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowDeviceActivityManager extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        Runtime app = Runtime.getRuntime();
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            if (pids[i] == Process.myPid()) infos[i].dalvikPss = (int) ((app.totalMemory() - app.freeMemory()) / 1024);
        }
        return infos;
    }
}

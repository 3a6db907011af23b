/*
 * Keeps process-wide app metadata in one lazily created instance: the Application, build type and
 * channel id are stored by setters, and version code and name are read from the PackageManager on
 * every call. setApplication must run first, or those lookups return -1 or an empty string.
 */
package com.zenvetia.core.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    /**
     * volatile lets the unsynchronized null check in getInstance see a fully constructed instance
     * published by another thread.
     */
    private static volatile AppInfo instance;
    private Application application;


    private String buildType;


    private String channelId;

    private AppInfo() {

    }

    public static AppInfo getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null, and the
        // inner check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getVersionCode() {

        if (application != null) {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi;
            try {
                pi = pm.getPackageInfo(application.getPackageName(), 0);
                return pi.versionCode;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return -1;
            }

        }
        return -1;
    }

    public String getVersionName() {
        if (application != null) {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi;
            try {
                pi = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
                return pi.versionName;

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

        }
        return "";
    }

    public String getReleaseVersionName() {
        String versionName = getVersionName();

        // Removes the "-debug" text only when AppUtils reports the application as not debuggable;
        // an empty name stays empty.
        if (!AppUtils.isDebuggable(application)) {
            versionName = versionName.replace("-debug", "");
        }

        return versionName;
    }


    public boolean isDebug() {

        // Comparing from the literal side returns false, not a NullPointerException, while
        // setBuildType has not been called.
        return "debug".equals(buildType);
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}

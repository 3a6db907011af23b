/*
 * Stand-in for Tencent MTA analytics (com.qq.mta:mta / com.tencent.mid:mid), which no registry
 * serves and whose service Tencent has shut down. Nothing is sent anywhere: each event is
 * logged with android.util.Log and kept in a bounded in-memory list (the newest MAX_EVENTS).
 */
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Every call becomes one text line passed to record. The lifecycle callbacks forward only resume
 * and pause, and these record the activity's class name. startStatService throws MtaSDkException
 * for a null or empty key and otherwise stores it, and nothing here reads it again.
 */
public class StatService {
    static final String TAG = "MTA";
    private static final int MAX_EVENTS = 200;

    private static final LinkedList<String> events = new LinkedList<>();
    private static String appKey;

    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (TextUtils.isEmpty(appKey)) {
            throw new MtaSDkException("appKey is empty");
        }
        StatService.appKey = appKey;
        record("start appKey=" + appKey + " sdk=" + sdkVersion);
        return true;
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        record("event " + eventId + (args == null || args.length == 0 ? "" : " " + Arrays.toString(args)));
    }

    public static void onResume(Context context) {
        record("resume " + (context == null ? "" : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        record("pause " + (context == null ? "" : context.getClass().getName()));
    }

    static void record(String event) {
        Log.d(TAG, event);
        synchronized (events) {
            events.addLast(event);
            while (events.size() > MAX_EVENTS) {
                events.removeFirst();
            }
        }
    }
}

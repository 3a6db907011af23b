/*
 * Tracks whether the app has any started activity by counting start and stop callbacks, and tells
 * weakly held ForegroundListener objects when that count leaves or returns to zero. Each resume
 * also sends an active-user report to the server, forwards pause and resume to StatService, and
 * stores the resumed activity's class name for getCurrentActivityName. When a finishing activity
 * is paused, its simple name is in skipActivities and it is the task root, it navigates to the
 * home route.
 */
package com.zenvetia.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.device.ApiConstants;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;

import com.tencent.stat.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用来监听应用处于前后台的状态，通过{@code ForegroundListener}接口来通知变化。
 * <p>
 * 注意：接口以弱引用的形式保存，外部一定要保存该{@code ForegroundListener}对象的引用，否则可能会被GC。
 */

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * pauseCount and resumeCount are only incremented; startedCount and stoppedCount drive
     * foreground detection.
     */
    private int pauseCount;
    private int resumeCount;
    private int stoppedCount;
    private int startedCount;
    private final List<WeakReference<ForegroundListener>> listeners = new ArrayList<>();
    /**
     * volatile so that a read through the static getter on any thread sees the latest resumed
     * name.
     */
    private static volatile String currentActivityName;

    private static String[] skipActivities = new String[]{
            "LikeMeActivity",
            "SystemMessageActivity",
            "ZenvetiaAmountRecordActivity",
            "ReplyMeActivity",
            "GenseeOnliveVideoActivity",
            "TalkFunOnliveVideoActivity"
    };
    public static String getCurrentActivityName() {
        return currentActivityName;
    }

    public interface ForegroundListener{
        void onForeground();
        void onBackground();
    }

    /**
     * Entries whose referent was collected are removed in place, and the index steps back so the
     * element that shifted down is not skipped; with [A, dead, B], removing index 1 and
     * decrementing i lets B, now at index 1, be called.
     */
    private void notifyBackground(){
        if (listeners.isEmpty()) return;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ForegroundListener> listenerWeakRef = listeners.get(i);
                if (listenerWeakRef != null && listenerWeakRef.get() != null){
                    //noinspection ConstantConditions
                    listenerWeakRef.get().onBackground();
                }else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Same cleanup as notifyBackground, calling onForeground on each live listener instead.
     */
    private void notifyForeground() {
        if (listeners.isEmpty()) return;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ForegroundListener> listenerWeakRef = listeners.get(i);
                if (listenerWeakRef != null && listenerWeakRef.get() != null) {
                    //noinspection ConstantConditions
                    listenerWeakRef.get().onForeground();
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pauseCount ++;
        StatService.onPause(activity);
        handleFinishing(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeCount ++;
        recordActiveUser(activity);
        StatService.onResume(activity);
        currentActivityName = activity.getClass().getName();

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The difference is zero only when no activity is started, so the first start at launch or
        // after going to background fires onForeground before the counter rises.
        if (startedCount - stoppedCount == 0){
            notifyForeground();
        }
        startedCount ++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
        // Checked after incrementing; with 3 started and the third stop, 3 <= 3 fires
        // onBackground.
        if (startedCount <= stoppedCount){
            notifyBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Acts only for a finishing activity whose simple name matches an entry; the return after a
     * match ends the loop whether or not navigation happened.
     */
    private void handleFinishing(Activity activity){
        if (activity.isFinishing()){
            String activitySimpleName = activity.getClass().getSimpleName();
            for (String skipActivity : skipActivities) {
                if (skipActivity.equals(activitySimpleName)){
                    if (activity.isTaskRoot()){
                        ARouter.getInstance().build("/app/homeactivity").navigation();
                    }
                    return;
                }
            }
        }
    }

    /**
     * The response body is ignored and errors go to the base callback; because this runs on every
     * resume, each screen change sends one request.
     */
    private void recordActiveUser(final Context context){
        JsonPostBuilder postBuilder = RequestBuilders.newJsonBuilder();
        postBuilder.setResolvedUrl(ApiConstants.RECORD_ACTIVE_USER_URL);
        postBuilder.putObject("userId", AccountUtils.getUserId(context));
        postBuilder.putObject("userNickname", AccountUtils.getNickName(context));
        postBuilder.putObject("type", "android");
        postBuilder.putObject("osModel", Build.MODEL);
        postBuilder.addAppInfo(context);
        postBuilder.putObject("appSource", AppUtils.getChannel(context));
        postBuilder.putObject("province", AccountUtils.getProvinceName(context));
        postBuilder.putObject("city", AccountUtils.getCityName(context));
        postBuilder.putObject("appName", "zenvetia_lite");
        postBuilder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
}

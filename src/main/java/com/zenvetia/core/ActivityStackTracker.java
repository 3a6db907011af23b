/*
 * Keeps a process-wide list of string tags for live activities, appended on create and removed on
 * destroy, so that other code such as AppRouter.backToUserPage can inspect the newest and
 * second-newest screens. BaseActivity subclasses supply their own tag through getStackTag, and
 * every other activity gets "SimpleName=identityHash". On each resume it also records the top
 * activity and, while no user is logged in, posts OneClickLoginEvent when a login-related screen
 * comes up.
 */
package com.zenvetia.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {
    /*
    activity标识存储的链表，方便后面获取前一个页面
     */
    static final LinkedList<String> activityStack = new LinkedList<>();

    public static int identityHash(Object obj) {
        return System.identityHashCode(obj);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name;
        if (activity instanceof BaseActivity){
            name = ((BaseActivity) activity).getStackTag();
        }else {
            // The identity hash separates two instances of one class, e.g. "FooActivity=12345" and
            // "FooActivity=67890".
            name = activity.getClass().getSimpleName() + "=" + identityHash(activity);
        }
        activityStack.addLast(name);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity){
            String name = ((BaseActivity) activity).getStackTag();
            // Removing the last match means that when tags repeat, the most recently added one
            // goes first.
            activityStack.removeLastOccurrence(name);
        }else {
            String name  = activity.getClass().getSimpleName() + "=" + identityHash(activity);
            activityStack.removeLastOccurrence(name);
        }
    }

    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityResumed(Activity activity) {
        AppUtils.setTopActivity(activity);
        // 未登录时回到这些登录授权页面，发出通知事件
        if (AccountUtils.hasLogin(activity)) return;
        String activityName = activity.getClass().getName();
        if (activityName.endsWith("CtLoginActivity")
            || activityName.endsWith("OAuthActivity")
            || activityName.endsWith("LoginAuthActivity")){
            EventBus.getDefault().post(OneClickLoginEvent.INSTANCE);
        }
    }
}

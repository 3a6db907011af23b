/*
 * Holds observable state for a learning home screen. It posts JSON requests for the user's daily
 * task and course packages, stores each response in its own observable field, and toggles one
 * shared loading flag around every request. It also stamps each finish time so callers can check
 * freshness: one hour for packages and one day for tasks. Construction starts the task fetch only.
 * Packages are fetched only through refreshMyCourse or switch2Course.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.zenvetia.core.IViewModel;
import com.zenvetia.core.AppRouter;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AccountUtils;

import okhttp3.Request;

import org.json.JSONObject;

@Deprecated
public class HomeVipLearnViewModel implements IViewModel {
    private Context context;
    public ObservableFloat navAlpha = new ObservableFloat(0f);
    public ObservableFloat hideAlpha = new ObservableFloat(1f);
    public ObservableField<JSONObject> courseJson = new ObservableField<>();//我的课程数据
    public ObservableField<JSONObject> taskJson = new ObservableField<>();//我的任务数据
    /**
     * Both requests write this one flag, so whichever request finishes first clears it, even if
     * the other request is still running.
     */
    public ObservableBoolean isLoading = new ObservableBoolean(false);//是否正在加载数据

    /**
     * Stays zero until the first package request reaches onAfter, so until then the freshness
     * check compares against zero and reports stale.
     */
    private long lastFetchPackageTime = 0L;//记录最后一次获取课程数据的时间
    private long lastFetchTaskTime = 0L;//纪录最后一次获取任务数据的时间

    public HomeVipLearnViewModel(Context context) {
        this.context = context;
        getUserDailyTask();//获取今日任务信息
    }

    private void getUserDailyTask(){
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/pay_homepage/getUserDailyTask");
        builder.addUserId(context);
        builder.addAppInfo(context);
        // The timestamp is taken in onAfter, when the request completes, not when it is sent, so
        // freshness counts from the arrival of the data.
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                isLoading.set(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                taskJson.set(response);
            }

            @Override
            public void onAfter(int id) {
                isLoading.set(false);
                lastFetchTaskTime = System.currentTimeMillis();
            }
        });
    }

    public void intentSchedule(View view) {
        AppRouter.openNewSchedule();
        // Logs the tap under the event name "Timetable" with the label "studypage" after the
        // schedule screen is opened.
        Analytics.trackEvent(context, "Timetable", "studypage");
    }

    private void getUserPackages(){
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_lesson_upgrade/getUserPackages.action");
        // Unlike the task request, this one sends the user id as an explicit body field and adds
        // no app info.
        builder.putObject("userId", AccountUtils.getUserId(context));
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onBefore(Request request, int id) {
                isLoading.set(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                courseJson.set(response);
            }

            @Override
            public void onAfter(int id) {
                isLoading.set(false);
                lastFetchPackageTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * 判断课程数据是否最新，1个小时内有效
     * @return 结果
     */
    public boolean isPackageDataFresh(){
        // The window is 60*60*1000 = 3,600,000 ms. Fetched at time T, the check is true at
        // T+3,599,999 and false from T+3,600,000.
        return System.currentTimeMillis() - lastFetchPackageTime < 60 * 60 * 1000;
    }

    /**
     * 判断任务数据是否在一天之内
     * @return 超过返回false
     */
    public boolean isTaskDataFresh(){
        // The window is 24*60*60*1000 = 86,400,000 ms, which still fits in int arithmetic before
        // the long subtraction.
        return System.currentTimeMillis() - lastFetchTaskTime < 24 * 60 * 60 *1000;
    }

    public void refreshTodayTask() {
        getUserDailyTask();
    }

    public void refreshMyCourse() {
        getUserPackages();
    }

    /**
     * Refetches unconditionally and does not consult isTaskDataFresh. Callers wanting the cache
     * must check freshness themselves.
     */
    public void switch2Task() {
        getUserDailyTask();
    }

    public void switch2Course() {
        getUserPackages();
    }
}

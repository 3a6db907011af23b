/*
 * Backs a home-page section with two tabs, today's tasks and my courses. Construction sets a badge
 * drawable and at once requests the user's course packages, and the response fills jsonList for
 * the bound list. switchTodayTask and switchMyCourse record the selected tab in tabStatus.
 * translateTabs slides the tab strip by a fraction of the distance given through setDistance, so
 * setDistance must come first or the strip stays at 0.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.zenvetia.core.IViewModel;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.ui.customView.BadgeDrawable;
import com.zenvetia.core.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class HomeMyCourseViewModel implements IViewModel {
    private Context context;
    public ObservableArrayList<JSONObject> jsonList = new ObservableArrayList<>();
    public ObservableInt tabStatus = new ObservableInt(0);//0 =今日课程任务 ,1=我的课程
    public ObservableField<Drawable> tabDrawable = new ObservableField<>();
    public ObservableFloat tabsTranslationX = new ObservableFloat(0f);
    /**
     * Full travel of the tab strip in pixels. It stays 0 until setDistance is called.
     */
    private float distance = 0f;

    public HomeMyCourseViewModel(Context context) {
        this.context = context;
        tabDrawable.set(new BadgeDrawable(context));
        getUserPackageList();
    }

    /**
     * Both attributes must be set on the view. When show is false the background is removed,
     * whatever drawable is passed.
     */
    @BindingAdapter ({"android:showTabBack","android:setTabBack"})
    public static void setBackground(View view, boolean show,Drawable drawable) {
        if(show)view.setBackground(drawable);
        else view.setBackground(null);

    }

    /**
     * The request carries the user id and app info and runs asynchronously. The callback ignores a
     * null response and logs any exception from reading the data array, so the caller never sees
     * it.
     */
    public void getUserPackageList() {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/pay_homepage/getUserPackageList");
        builder.addUserId(context);
        builder.addAppInfo(context);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) return;
                try {
                    setJsonList(response.optJSONArray("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setJsonList(JSONArray data) {
        // A missing or empty array returns before clear, so the list keeps its earlier entries.
        if (data == null || data.length() < 1) return;
        jsonList.clear();
        int len = data.length();
        // Items are collected first and added in one addAll, so list observers get a single change
        // event rather than one per item. An element that is not an object is added as null.
        List<JSONObject> datas = new ArrayList<>();
        for(int i = 0 ; i< len;i++){
            datas.add(data.optJSONObject(i));
        }
        jsonList.addAll(datas);
    }

    public void switchMyCourse() {
        tabStatus.set(1);
        Analytics.trackEvent(context, "Review", "studypage");
    }

    public void switchTodayTask() {
        tabStatus.set(0);
        Analytics.trackEvent(context, "today_task", "studypage");
    }

    public void translateTabs(float offset) {
        // Offset is clamped to 0..1. With distance 300, offset 0.5 moves the strip to -150, and
        // 1.4 is treated as 1, giving -300.
        if (offset > 1.0F) offset = 1.0F;
        if (offset < 0.0F) offset = 0.0F;
        tabsTranslationX.set(-distance * offset);
    }
}

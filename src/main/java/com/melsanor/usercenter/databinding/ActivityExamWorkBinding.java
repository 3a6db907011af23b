/*
 * Declares the binding shape for a layout holding a title TextView and an ExamControlViewPager,
 * with a bindable DayNightModel that concrete subclasses store and apply through setDayNightModel,
 * while the getter only reads the field back.
 */
package com.melsanor.usercenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.melsanor.usercenter.questionbank.ExamControlViewPager;
import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamToolbarView;

public abstract class ActivityExamWorkBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter; null is allowed and returned unchanged by getDayNightModel.
     */
    @Bindable
    public DayNightModel mDayNightModel;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ExamControlViewPager viewPager;

    public ActivityExamWorkBinding(Object _bindingComponent, View _root, int _localFieldCount, ExamToolbarView examToolBar, ImageView ivQuestionGuide, ImageView ivSettingGuide, ZenvetiaNoNetworkLayout noData, TextView titleView, ExamControlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    /**
     * The implementation in this package stores the model, marks it dirty and requests a rebind so
     * the colors follow it.
     */
    public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);


    @Nullable

    public DayNightModel getDayNightModel() {

        return mDayNightModel;

    }

}

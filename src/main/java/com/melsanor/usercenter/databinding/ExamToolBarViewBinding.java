/*
 * Declares the typed view references and the bindable DayNightModel for the exam toolbar layout,
 * plus factory methods that inflate that layout into a binding. Subclasses supply setDayNightModel
 * and fill the fields through the constructor.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;


/**
 * Its seven final view fields are set once in the constructor and never reassigned.
 */
public abstract class ExamToolBarViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageViewFirst;

    @NonNull
    public final ImageView imageViewSecond;

    @NonNull
    public final ImageView imageViewThird;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final TextView textView;

    /**
     * Bindable state read by getDayNightModel; it stays null until a subclass's setDayNightModel
     * stores a value.
     */
    @Bindable
    public DayNightModel mDayNightModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sizes the observable slots the
     * subclass may register.
     */
    public ExamToolBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ImageView imageViewFirst, ImageView imageViewSecond, ImageView imageViewThird, RelativeLayout relativeLayout, Chronometer chronometer, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.relativeLayout = relativeLayout;
        this.chronometer = chronometer;
        this.textView = textView;
    }

    /**
     * Each subclass decides how a new model is stored and when a rebind follows.
     */
    public abstract void setDayNightModel( @Nullable DayNightModel dayNightModel);


    @Nullable

    public DayNightModel getDayNightModel() {

        return mDayNightModel;

    }

    @NonNull
    public static ExamToolBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil as the default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamToolBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, following LayoutInflater
        // rules.
        return inflateInternal(inflater, R.layout.exam_tool_bar_view, root, attachToRoot, component);
    }

}

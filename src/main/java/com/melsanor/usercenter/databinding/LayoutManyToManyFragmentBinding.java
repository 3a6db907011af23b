/*
 * Declares the typed binding for the many-to-many fragment layout. It holds the divider icon,
 * linear container, content container and submit button views and a bindable DayNightModel whose
 * setter the implementing class supplies. The static bind methods attach this binding to a view
 * already inflated from layout_many_to_many_fragment, using the default component unless one is
 * given.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;
import com.melsanor.usercenter.questionbank.baseview.SplitView;


public abstract class LayoutManyToManyFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dividerIcon;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final TextView submitButton;

    /**
     * Read by getDayNightModel and by the implementation's executeBindings. Writing it directly,
     * instead of through setDayNightModel, sets no dirty bit and schedules no rebind.
     */
    @Bindable
    public DayNightModel mDayNightModel;

    /**
     * Passes the component, root and local field count on to ViewDataBinding, then stores the four
     * views that the binding keeps references to.
     */
    public LayoutManyToManyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView dividerIcon, LinearLayout linearContainer, ExamTitleView fragmentTitleManyToMany,
                                              LinearLayout llManyToMany, NestedScrollView nestManyToMany, QuestionTypeView questionNumber,
                                              RelativeLayout rlManyToManyDivider, RelativeLayout contentContainer, SplitView splitManyToMany,
                                              TextView submitButton, ViewPager vpManyToMany) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerIcon = dividerIcon;
        this.linearContainer = linearContainer;
        this.contentContainer = contentContainer;
        this.submitButton = submitButton;
    }

    public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);


    @Nullable

    public DayNightModel getDayNightModel() {

        return mDayNightModel;

    }

    public static LayoutManyToManyFragmentBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's globally configured default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutManyToManyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id. The cast holds only for a view
        // inflated from layout_many_to_many_fragment.
        return (LayoutManyToManyFragmentBinding) bind(component, view, R.layout.layout_many_to_many_fragment);
    }
}

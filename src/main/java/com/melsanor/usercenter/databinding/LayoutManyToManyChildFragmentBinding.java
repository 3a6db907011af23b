/*
 * Declares the typed binding for the many-to-many child fragment layout. It holds the title text,
 * content layout and submit button views and a bindable DayNightModel, and leaves the setter
 * abstract so the implementing class can mark bindings dirty when the model changes. The static
 * bind methods attach a binding to a view that was already inflated, by looking it up against
 * layout_many_to_many_child_fragment.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;


public abstract class LayoutManyToManyChildFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView submitButton;

    /**
     * Read by getDayNightModel and by the implementation's executeBindings. Only setDayNightModel
     * sets the dirty flag and requests a rebind, so assigning this field directly leaves the views
     * unchanged until something else triggers a pass.
     */
    @Bindable
    public DayNightModel mDayNightModel;

    /**
     * Passes the component, root and local field count on to ViewDataBinding, then stores the
     * three views that the night-mode bindings restyle.
     */
    public LayoutManyToManyChildFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   TextView titleText, ExamAnalysisViewV3 examAnalyzeView, RelativeLayout contentLayout,
                                                   RecyclerView contentList, NestedScrollView scrollManyToManyChild, TextView submitButton,
                                                   QuestionTypeView viewProgressType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
    }

    public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);


    @Nullable

    public DayNightModel getDayNightModel() {

        return mDayNightModel;

    }

    /**
     * Uses DataBindingUtil's globally configured default component.
     */
    public static LayoutManyToManyChildFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutManyToManyChildFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for the given layout id. The cast holds only when the
        // view was inflated from this layout.
        return (LayoutManyToManyChildFragmentBinding) bind(component, view, R.layout.layout_many_to_many_child_fragment);
    }
}

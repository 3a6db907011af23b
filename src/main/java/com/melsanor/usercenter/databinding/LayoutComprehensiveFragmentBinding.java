/*
 * Gives typed access to the comprehensive-question fragment layout and holds its day/night model
 * variable. The constructor is handed every view found in the layout, but it keeps only the
 * divider line and its container as fields. Subclasses supply setDayNightModel, which stores the
 * model that decides how the divider is drawn. The static bind methods attach a binding to a view
 * that is already inflated, using this layout's resource id.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.usercenter.questionbank.ExamControlViewPager;
import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;
import com.melsanor.usercenter.questionbank.baseview.SplitView;


public abstract class LayoutComprehensiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final LinearLayout dividerContainer;

  @Bindable
  public DayNightModel mDayNightModel;

  /**
   * The views come from slots already filled by the subclass. Only dividerLine and
   * dividerContainer are assigned here, so exposing another view means adding a field and
   * assigning it in this constructor.
   */
  public LayoutComprehensiveFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dividerLine, LinearLayout dividerContainer,
      ExamTitleView fragmentTitleComprehensive, LinearLayout llComprehensive,
      NestedScrollView nestComprehensive, QuestionTypeView questionNumber,
      RelativeLayout rlComprehensiveDivider, SplitView splitComprehensive,
      ExamControlViewPager vpComprehensive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.dividerContainer = dividerContainer;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind so the divider
   * drawables follow the model's night mode.
   */
  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);


  @Nullable

  public DayNightModel getDayNightModel() {

      return mDayNightModel;

  }

  /**
   * Uses the default component held by DataBindingUtil. The overload below casts the result of the
   * base bind call made for this layout resource.
   */
  public static LayoutComprehensiveFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutComprehensiveFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutComprehensiveFragmentBinding)bind(component, view, R.layout.layout_comprehensive_fragment);
  }
}

/*
 * Gives typed access to the judge-question fragment layout and holds its day/night model variable.
 * It keeps references to the divider text view, the root RelativeLayout and the submit button. The
 * other views reach the constructor but are not stored. The static bind methods attach a binding
 * to an existing view using the layout resource and the default component.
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
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;


public abstract class LayoutJudgeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView divideLine;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView submitButton;

  @Bindable
  public DayNightModel mDayNightModel;

  /**
   * The root arrives as mboundView0 and is exposed as rootLayout. The three stored views are the
   * ones whose appearance the subclass changes with night mode.
   */
  public LayoutJudgeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView divideLine, NestedScrollView examScroll, ExamTitleView examTitle,
      ExamAnalysisViewV3 judgeAnalysis, RelativeLayout mboundView0, RecyclerView rvJudgeContent,
      TextView submitButton, QuestionTypeView viewProgressType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideLine = divideLine;
    this.rootLayout = mboundView0;
    this.submitButton = submitButton;
  }

  /**
   * The implementation stores the model and schedules a rebind that restyles the divider and the
   * submit button.
   */
  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);


  @Nullable

  public DayNightModel getDayNightModel() {

      return mDayNightModel;

  }

  /**
   * The one-argument form delegates to the overload below with DataBindingUtil's default
   * component.
   */
  public static LayoutJudgeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutJudgeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutJudgeFragmentBinding)bind(component, view, R.layout.layout_judge_fragment);
  }
}

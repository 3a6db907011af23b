/*
 * Abstract data-binding holder for the practice single-choice fragment layout. It keeps typed
 * references to the option divider, the submit button and the root layout, plus a bindable
 * DayNightModel variable that a generated subclass applies through setDayNightModel. Callers
 * attach an already-inflated view with bind(), which resolves the binding for the
 * fragment_practice_single_choice layout.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;

import android.view.View;
import android.widget.LinearLayout;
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


public abstract class FragmentPracticeSingleChoiceBinding extends ViewDataBinding {
  @Bindable
  public DayNightModel mDayNightModel;

  @NonNull
  public final TextView optionDivider;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Receives every view located in the layout from the subclass but stores only the divider,
   * submit button and root layout; super records the component, root and number of observable
   * slots.
   */
  public FragmentPracticeSingleChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExamAnalysisViewV3 analysisView, TextView optionDivider,
      NestedScrollView examScroll, TextView submitButton, RecyclerView optionRecyclerView,
      ExamTitleView questionContentView, QuestionTypeView questionNumber,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionDivider = optionDivider;
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);


  /**
   * Returns the model last stored by setDayNightModel, or null if none has been set.
   */
  @Nullable

  public DayNightModel getDayNightModel() {

      return mDayNightModel;

  }

  /**
   * Same as calling the two-argument overload with DataBindingUtil.getDefaultComponent().
   */
  public static FragmentPracticeSingleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPracticeSingleChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the fragment_practice_single_choice layout id, so view must be the
    // root of an inflated copy of that layout for the cast to hold.
    return (FragmentPracticeSingleChoiceBinding)bind(component, view, R.layout.fragment_practice_single_choice);
  }
}

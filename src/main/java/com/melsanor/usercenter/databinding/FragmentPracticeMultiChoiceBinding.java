/*
 * Declares the typed view holder for the multiple-choice practice layout. It keeps the submit
 * button and the option divider, the views styled by day or night mode, plus the bound
 * DayNightModel. A subclass implements setModel, and bind attaches to a view inflated from
 * fragment_practice_multi_choice.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;

import android.view.View;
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


public abstract class FragmentPracticeMultiChoiceBinding extends ViewDataBinding {
  @NonNull public final TextView optionDivider;

  @NonNull public final TextView submitButton;

  /**
   * Set through the subclass's setModel; getModel returns it as stored and gives null before any
   * model is bound.
   */
  @Bindable public DayNightModel mModel;

  public FragmentPracticeMultiChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExamAnalysisViewV3 analysisView, TextView submitButton,
      TextView optionDivider, NestedScrollView examScroll, RecyclerView optionRecyclerView,
      ExamTitleView questionContentView, QuestionTypeView questionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionDivider = optionDivider;
    this.submitButton = submitButton;
  }

  public abstract void setModel(@Nullable DayNightModel model);


  @Nullable

  public DayNightModel getModel() {

      return mModel;

  }

  /**
   * Binds with the default component; the cast in the overload below requires the view to come
   * from the multi-choice layout.
   */
  public static FragmentPracticeMultiChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPracticeMultiChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPracticeMultiChoiceBinding)bind(component, view, R.layout.fragment_practice_multi_choice);
  }
}

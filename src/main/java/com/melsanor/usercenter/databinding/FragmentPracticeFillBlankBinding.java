/*
 * Declares the binding type for the fill-in-the-blank practice layout. It exposes two text views
 * and the day/night model, while a subclass supplies setDayNightModel. The static bind methods
 * attach it to a view inflated from fragment_practice_fill_blank.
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


public abstract class FragmentPracticeFillBlankBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @Bindable
  public DayNightModel mDayNightModel;

  /**
   * Keeps fillBlankAnswers as firstTextView and fillBlankAnswersTv as secondTextView. The field
   * names do not match the parameter names, so a maintainer should check which view each field
   * holds.
   */
  public FragmentPracticeFillBlankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExamAnalysisViewV3 analysis, TextView fillBlankAnswers,
      TextView fillBlankAnswersTv, NestedScrollView content, RecyclerView fillBlankAnswersText,
      ExamTitleView title, QuestionTypeView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = fillBlankAnswers;
    this.secondTextView = fillBlankAnswersTv;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel DayNightModel);


  @Nullable

  public DayNightModel getDayNightModel() {

      return mDayNightModel;

  }

  /**
   * Uses the default DataBindingComponent that is set through DataBindingUtil.
   */
  public static FragmentPracticeFillBlankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPracticeFillBlankBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view was inflated from fragment_practice_fill_blank.
    return (FragmentPracticeFillBlankBinding)bind(bindingComponent, view, R.layout.fragment_practice_fill_blank);
  }
}

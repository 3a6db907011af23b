/*
 * Base binding for the writing-question layout, with a day/night model as its only bindable
 * variable. It exposes the answer editors, the scroll container, the title, and the see-answer and
 * submit controls. Unlike the inflate-based bindings here, its entry points attach to a view that
 * is already inflated. bind hands the view and layout_writing_fragment to the data binding base,
 * which builds the generated subclass for that layout.
 */
package com.melsanor.usercenter.databinding;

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

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.EditTextAvoidParentScrollView;
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3;
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;

public abstract class LayoutWritingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView analysisDivider;

  @NonNull
  public final EditTextAvoidParentScrollView answerEditor;

  @NonNull
  public final EditTextAvoidParentScrollView answerEditorAlt;

  @NonNull
  public final NestedScrollView examScroll;

  @NonNull
  public final ExamTitleView examTitle;

  @NonNull
  public final ImageView seeAnswerIcon;

  @NonNull
  public final TextView seeAnswerNowText;

  @NonNull
  public final TextView myAnswerText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView submitButtonSecondary;

  /**
   * getDayNightModel returns this field, which stays null until the generated setter stores a
   * model.
   */
  @Bindable
  protected DayNightModel mDayNightModel;

  protected LayoutWritingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView analysisDivider, EditTextAvoidParentScrollView answerEditor,
      EditTextAvoidParentScrollView answerEditorAlt, NestedScrollView examScroll, ExamTitleView examTitle,
      RelativeLayout rlEt, RelativeLayout rootLayout, ImageView seeAnswerIcon, LinearLayout seeAnswerNow,
      TextView seeAnswerNowText, TextView myAnswerText, TextView editText, TextView submitButton,
      TextView submitButtonSecondary, QuestionTypeView viewProgressType, ExamAnalysisViewV3 writingAnalysis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisDivider = analysisDivider;
    this.answerEditor = answerEditor;
    this.answerEditorAlt = answerEditorAlt;
    this.examScroll = examScroll;
    this.examTitle = examTitle;
    this.seeAnswerIcon = seeAnswerIcon;
    this.seeAnswerNowText = seeAnswerNowText;
    this.myAnswerText = myAnswerText;
    this.editText = editText;
    this.submitButton = submitButton;
    this.submitButtonSecondary = submitButtonSecondary;
  }

  /**
   * Implemented by the generated subclass, which decides how a new model reaches the views.
   */
  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return mDayNightModel;
  }

  @NonNull
  public static LayoutWritingFragmentBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWritingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to build for this view,
    // which is why the result can be cast to this type.
    return (LayoutWritingFragmentBinding) bind(component, view, R.layout.layout_writing_fragment);
  }
}

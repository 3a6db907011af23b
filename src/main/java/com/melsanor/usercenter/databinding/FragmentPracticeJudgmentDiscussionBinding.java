/*
 * Declares the typed view holder for the judgment and discussion practice layout. It keeps
 * references to the nine views whose styling changes with day or night mode and holds the bound
 * DayNightModel. FragmentPracticeJudgmentDiscussionBindingImpl fills these fields from the
 * inflated hierarchy, implements setModel and does the styling, while bind attaches to an already
 * inflated view.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.melsanor.usercenter.questionbank.baseview.EditTextAvoidParentScrollView;
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3;
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;


public abstract class FragmentPracticeJudgmentDiscussionBinding extends ViewDataBinding {
  /**
   * Receives the day-mode flag as its visibility in the Impl, while nightEditContainer receives
   * the night-mode flag.
   */
  @NonNull public final EditTextAvoidParentScrollView answerEditView;

  @NonNull public final FrameLayout fillBlankContainer;

  @NonNull public final TextView myAnswerTitle;

  @NonNull public final TextView myAnswerView;

  @NonNull public final EditTextAvoidParentScrollView nightEditContainer;

  @NonNull public final TextView optionDivider;

  @NonNull public final ImageView seeAnswerIcon;

  @NonNull public final TextView seeAnswerNowView;

  @NonNull public final TextView submitButton;

  /**
   * Written by the Impl's setModel, which also raises a dirty bit and schedules a rebind.
   */
  @Bindable public DayNightModel mModel;

  public FragmentPracticeJudgmentDiscussionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExamAnalysisViewV3 analysisView, LinearLayout answerLayout,
      TextView myAnswerTitle, TextView myAnswerView, TextView submitButton, TextView optionDivider,
      EditTextAvoidParentScrollView answerEditView, FrameLayout fillBlankContainer,
      EditTextAvoidParentScrollView nightEditContainer, NestedScrollView examScroll,
      RecyclerView optionRecyclerView, ExamTitleView questionContentView,
      QuestionTypeView questionNumber, ImageView seeAnswerIcon, LinearLayout seeAnswerNow,
      TextView seeAnswerNowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerEditView = answerEditView;
    this.fillBlankContainer = fillBlankContainer;
    this.myAnswerTitle = myAnswerTitle;
    this.myAnswerView = myAnswerView;
    this.nightEditContainer = nightEditContainer;
    this.optionDivider = optionDivider;
    this.seeAnswerIcon = seeAnswerIcon;
    this.seeAnswerNowView = seeAnswerNowView;
    this.submitButton = submitButton;
  }

  /**
   * Implementations store the model and request a rebind so the views pick up its night-mode
   * LiveData.
   */
  public abstract void setModel(@Nullable DayNightModel model);


  @Nullable

  public DayNightModel getModel() {

      return mModel;

  }

  /**
   * Uses the default binding component, so this is the usual entry point for binding a view
   * inflated elsewhere.
   */
  public static FragmentPracticeJudgmentDiscussionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPracticeJudgmentDiscussionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from the
    // fragment_practice_judgment_discussion layout.
    return (FragmentPracticeJudgmentDiscussionBinding)bind(component, view, R.layout.fragment_practice_judgment_discussion);
  }
}

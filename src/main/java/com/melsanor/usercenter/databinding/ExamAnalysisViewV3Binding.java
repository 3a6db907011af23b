/*
 * Base class for the data binding of the exam analysis layout. It keeps typed references to
 * selected views of that layout and two bindable variables: a day/night model and a question
 * entity. The subclass generated for the layout implements the setters and the actual binding
 * work. Callers get an instance through inflate, which passes the layout resource to the data
 * binding runtime. The runtime builds that subclass, which then hands the views it found into the
 * protected constructor.
 */
package com.melsanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity;

public abstract class ExamAnalysisViewV3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout axisLayout;

  @NonNull
  public final TextView bottomLayout;

  @NonNull
  public final TextView etvLeanMore;

  @NonNull
  public final TextView etvShowMore;

  @NonNull
  public final ImageView ivBottomLeft;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final ImageView layout;

  @NonNull
  public final ImageView layoutFatigue;

  @NonNull
  public final View layoutMistake;

  @NonNull
  public final View marginView;

  @NonNull
  public final TextView mistakeToolbar;

  @NonNull
  public final LinearLayout scoreToolbar;

  @NonNull
  public final TextView studentToolbar;

  @NonNull
  public final LinearLayout teacherComment;

  @NonNull
  public final TextView titlelayout;

  @NonNull
  public final TextView tvChangeQuestion;

  @NonNull
  public final TextView tvFrequencyName;

  @NonNull
  public final TextView tvKnowledgeNumber;

  @NonNull
  public final TextView tvKnowledgePoint;

  @NonNull
  public final TextView tvKnowledgeScore;

  @NonNull
  public final TextView tvMistakeMore;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvPlayVideo;

  @NonNull
  public final TextView tvQuestionTiming;

  @NonNull
  public final View tvQuestionTimingSign;

  @NonNull
  public final View tvQuestionsNumber;

  @NonNull
  public final LinearLayout viewBottomLine;

  /**
   * getDayNightModel returns this field, and it stays null until an implementation of the setter
   * stores a value.
   */
  @Bindable
  protected DayNightModel dayNightModel;

  /**
   * getEntity returns this field directly. Like the model, it is null until the entity setter
   * stores something.
   */
  @Bindable
  protected ExamQuestionEntity entity;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches for
   * changes. The view arguments are the views the runtime found when it scanned the layout.
   */
  protected ExamAnalysisViewV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout answerBottomLayout, LinearLayout axisLayout, ExamTitleView etvAnalysisContent,
      TextView etvLeanMore, ExamTitleView etvReferenceAnswer, TextView etvShowMore,
      RelativeLayout examTikuAnalysisPlayVideoLayout, ImageView ivBottomLeft, ImageView ivBottomMore,
      ImageView layout, ImageView layoutFatigue, LinearLayout scoreToolbar, LinearLayout viewBottomLine,
      View layoutMistake, LinearLayout rootLayout, LinearLayout teacherComment, TextView bottomLayout,
      RecyclerView scorePointRecyclerView, TextView mistakeToolbar, TextView studentToolbar,
      TextView titlelayout, TextView tvChangeQuestion, TextView tvFrequencyName, TextView tvKnowledgeNumber,
      TextView tvKnowledgePoint, TextView tvKnowledgeScore, TextView tvMistakeMore, TextView tvMyAnswer,
      TextView tvMyScore, TextView tvPlayVideo, TextView tvQuestionTiming, View marginView,
      View tvQuestionTimingSign, View tvQuestionsNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.axisLayout = axisLayout;
    this.bottomLayout = bottomLayout;
    this.etvLeanMore = etvLeanMore;
    this.etvShowMore = etvShowMore;
    this.ivBottomLeft = ivBottomLeft;
    this.ivBottomMore = ivBottomMore;
    this.layout = layout;
    this.layoutFatigue = layoutFatigue;
    this.layoutMistake = layoutMistake;
    this.marginView = marginView;
    this.mistakeToolbar = mistakeToolbar;
    this.scoreToolbar = scoreToolbar;
    this.studentToolbar = studentToolbar;
    this.teacherComment = teacherComment;
    this.titlelayout = titlelayout;
    this.tvChangeQuestion = tvChangeQuestion;
    this.tvFrequencyName = tvFrequencyName;
    this.tvKnowledgeNumber = tvKnowledgeNumber;
    this.tvKnowledgePoint = tvKnowledgePoint;
    this.tvKnowledgeScore = tvKnowledgeScore;
    this.tvMistakeMore = tvMistakeMore;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyScore = tvMyScore;
    this.tvPlayVideo = tvPlayVideo;
    this.tvQuestionTiming = tvQuestionTiming;
    this.tvQuestionTimingSign = tvQuestionTimingSign;
    this.tvQuestionsNumber = tvQuestionsNumber;
    this.viewBottomLine = viewBottomLine;
  }

  /**
   * Implemented by the generated subclass. The getter below only reads the field, so it returns
   * whatever that implementation stored.
   */
  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }

  public abstract void setEntity(@Nullable ExamQuestionEntity entity);

  @Nullable
  public ExamQuestionEntity getEntity() {
    return entity;
  }

  @NonNull
  public static ExamAnalysisViewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, which is null unless one
    // was installed there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamAnalysisViewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates exam_analysis_view_v3 and returns its binding. With attachToRoot
    // true the new view is added to root; with a null root it is left unattached.
    return ViewDataBinding.<ExamAnalysisViewV3Binding>inflateInternal(inflater, R.layout.exam_analysis_view_v3, root, attachToRoot, component);
  }
}

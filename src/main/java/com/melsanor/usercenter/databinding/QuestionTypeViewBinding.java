/*
 * Base binding for the question-type header, exposing the progress and type TextViews and one
 * bindable day/night model. QuestionTypeViewBindingImpl extends it, stores the model in mDayNight,
 * and recolors both texts whenever the model or its night-mode flag changes.
 */
package com.melsanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.questionbank.baseview.DayNightModel;

public abstract class QuestionTypeViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvQuestionProgress;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * getDayNight returns this field, which is null until setDayNight stores a model.
   */
  @Bindable
  protected DayNightModel mDayNight;

  protected QuestionTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvQuestionProgress, TextView tvQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestionProgress = tvQuestionProgress;
    this.tvQuestionType = tvQuestionType;
  }

  /**
   * The shown implementation also marks the binding dirty and requests a rebind, so the text
   * colors follow the new model.
   */
  public abstract void setDayNight(@Nullable DayNightModel dayNight);

  @Nullable
  public DayNightModel getDayNight() {
    return mDayNight;
  }

  @NonNull
  public static QuestionTypeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionTypeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionTypeViewBinding>inflateInternal(inflater, R.layout.question_type_view, root, attachToRoot, component);
  }
}

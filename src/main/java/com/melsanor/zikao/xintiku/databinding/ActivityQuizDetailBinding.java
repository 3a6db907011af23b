/*
 * Abstract data binding for the activity_quiz_detail layout. It holds the wheel view, the detail
 * view and the risk label view, plus a QuizViewModel variable named vmodel. A subclass supplies
 * setVmodel and does the view updates, while the static inflate methods build an instance from the
 * layout through ViewDataBinding.inflateInternal.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.quiz.QuizDetailView;
import com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel;
import com.melsanor.zikao.xintiku.ui.quiz.QuizWheelView;

public abstract class ActivityQuizDetailBinding extends ViewDataBinding {
  @NonNull
  public final QuizDetailView detailView;

  @NonNull
  public final TextView riskText;

  @NonNull
  public final QuizWheelView wheelView;

  /**
   * Written by the subclass's setVmodel and read when bindings run. It may be null.
   */
  @Bindable
  protected QuizViewModel mVmodel;

  protected ActivityQuizDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuizDetailView detailView, TextView riskText, QuizWheelView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailView = detailView;
    this.riskText = riskText;
    this.wheelView = wheelView;
  }

  public abstract void setVmodel(@Nullable QuizViewModel vmodel);

  @Nullable
  public QuizViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static ActivityQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root at once. root may be null,
    // and component may be null.
    return ViewDataBinding.<ActivityQuizDetailBinding>inflateInternal(inflater, R.layout.activity_quiz_detail, root, attachToRoot, component);
  }
}

/*
 * Declares the binding type for the cloze practice layout. It holds three of the layout's views
 * and the day/night model, and leaves setDayNightModel to a subclass. The static bind methods
 * attach it to an existing view inflated from fragment_practice_cloze.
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


public abstract class FragmentPracticeClozeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final LinearLayout dividerContainer;

  @Bindable
  public DayNightModel mDayNightModel;

  @NonNull
  public final SplitView clozeDivider;

  /**
   * Stores divider as dividerLine, body as dividerContainer and rootBg as clozeDivider. The field
   * names do not follow the parameter names, so a maintainer should check the mapping before using
   * these fields.
   */
  public FragmentPracticeClozeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout, ImageView divider, LinearLayout body, NestedScrollView content,
      ExamTitleView contentTitleLl, QuestionTypeView questionType, SplitView rootBg,
      ExamControlViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = divider;
    this.dividerContainer = body;
    this.clozeDivider = rootBg;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel DayNightModel);


  @Nullable

  public DayNightModel getDayNightModel() {

      return mDayNightModel;

  }

  /**
   * Uses the default DataBindingComponent that is set through DataBindingUtil.
   */
  public static FragmentPracticeClozeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPracticeClozeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view was inflated from fragment_practice_cloze.
    return (FragmentPracticeClozeBinding)bind(bindingComponent, view, R.layout.fragment_practice_cloze);
  }
}

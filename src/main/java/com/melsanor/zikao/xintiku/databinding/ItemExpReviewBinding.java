/*
 * Base binding for a course review list item. It exposes the teacher avatar and two text views as
 * public fields and holds the bindable courseEntity and view model that a concrete binding reads
 * when filling views and handling clicks.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsanor.zikao.xintiku.ui.newlearn.ExpReviewItemView;
import com.melsanor.zikao.xintiku.ui.newlearn.HomeLearnCourseEntity;

public abstract class ItemExpReviewBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView teacherAvatar;

  @NonNull
  public final TextView unitNameText;

  @NonNull
  public final TextView teacherText;

  /**
   * Set through the concrete binding's setters, which also request a rebind.
   */
  @Bindable
  protected HomeLearnCourseEntity courseEntity;

  @Bindable
  protected ExpReviewItemView.ViewModel viewModel;

  protected ItemExpReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, SimpleDraweeView teacherAvatar, TextView unitNameText,
      TextView teacherText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teacherAvatar = teacherAvatar;
    this.unitNameText = unitNameText;
    this.teacherText = teacherText;
  }
}

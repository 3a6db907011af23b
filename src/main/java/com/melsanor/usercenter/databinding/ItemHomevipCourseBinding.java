/*
 * Abstract binding for the home VIP course item layout. It holds the course title view and a
 * bindable HomeCourseItemCardViewModel, leaving setViewModel to a generated subclass. Callers
 * create it with inflate(), which inflates the item_homevip_course layout.
 */
package com.melsanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.usercenter.ui.main.HomeCourseItemCardViewModel;

import app.usercenter.core.LayoutRes;

public abstract class ItemHomevipCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseTitle;

  @Bindable
  public HomeCourseItemCardViewModel mViewModel;

  /**
   * The button container and panel layouts are accepted but only courseTitle is stored.
   */
  public ItemHomevipCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, LinearLayout parentPanel, TextView courseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseTitle = courseTitle;
  }

  public abstract void setViewModel(@Nullable HomeCourseItemCardViewModel viewModel);

  @NonNull
  public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_homevip_course with root as parent, adding the view to root only when
    // attachToRoot is true, and casts the result to this type.
    return (ItemHomevipCourseBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.item_homevip_course, root, attachToRoot, component);
  }
}

/*
 * Base binding for a course card item. It exposes the course name TextView and a bindable
 * HomeCourseItemCardViewModel, and leaves setCourseCardViewModel abstract for a concrete binding.
 * The static inflate methods inflate the item_homevip_course layout and return the binding
 * attached to it, falling back to the default binding component when none is given.
 */
package com.melsanor.zikao.xintiku.databinding;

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

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.main.HomeCourseItemCardViewModel;

public abstract class ItemHomevipCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseNameText;

  @Bindable
  protected HomeCourseItemCardViewModel courseCardViewModel;

  protected ItemHomevipCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, TextView courseNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseNameText = courseNameText;
  }

  public abstract void setCourseCardViewModel(@Nullable
      HomeCourseItemCardViewModel courseCardViewModel);

  @NonNull
  public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root; root may be null
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds only when the binding created for item_homevip_course is of this type.
    return (ItemHomevipCourseBinding)ViewDataBinding.<ItemHomevipCourseBinding>inflateInternal(inflater, R.layout.item_homevip_course, root, attachToRoot, bindingComponent);
  }
}

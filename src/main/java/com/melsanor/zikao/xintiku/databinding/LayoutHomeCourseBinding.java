/*
 * Abstract binding that holds the @Bindable HomeMyCourseViewModel read by the implementation and
 * exposes the tab container LinearLayout as a public field.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel;

public abstract class LayoutHomeCourseBinding extends ViewDataBinding {
  @Bindable
  protected HomeMyCourseViewModel viewModel;

  @NonNull
  public final android.widget.LinearLayout tabsLayout;

  protected LayoutHomeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout tabsLayout, androidx.recyclerview.widget.RecyclerView recyclerView  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabsLayout = tabsLayout;
  }
}

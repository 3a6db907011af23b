/*
 * Abstract binding for the button_home layout. It holds final, non-null references to six child
 * views and a bindable HomeTabViewModel. The static inflate methods build an instance from
 * R.layout.button_home. getViewModel returns whatever mViewModel holds, and the subclass's
 * setViewModel writes that field.
 */
package com.melsanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.usercenter.ui.main.bottomtab.HomeTabViewModel;

import com.melsanor.usercenter.R;

public abstract class ButtonHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View viewNotice;

  /**
   * Holds the bound model for getViewModel to return; it is null until a model is assigned.
   */
  @Bindable
  public HomeTabViewModel mViewModel;

  /**
   * The views arrive already resolved, so these fields are final and stay fixed for the life of
   * the binding.
   */
  public ButtonHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView titleText, TextView subtitleText,
      View dividerView, View viewNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.viewNotice = viewNotice;
  }

  public abstract void setViewModel(@Nullable HomeTabViewModel viewModel);

  @Nullable
  public HomeTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ButtonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers without a custom component need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.button_home and returns its binding object; the cast
    // relies on that layout producing this binding type.
    return (ButtonHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_home, root, attachToRoot, component);
  }
}

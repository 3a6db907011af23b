/*
 * Declares the binding for the profile settings screen. It exposes the graduate switch view and
 * holds the ProfileSettingViewModel that a subclass's setViewModel stores and binds into the rows.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingViewModel;

public abstract class ActivityProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton showGraduateSwitch;

  /**
   * Null until setViewModel is called. The subclass reads it both when binding and when handling
   * clicks.
   */
  @Bindable
  protected ProfileSettingViewModel mViewModel;

  protected ActivityProfileSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton showGraduateSwitch, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showGraduateSwitch = showGraduateSwitch;
  }

  public abstract void setViewModel(@Nullable ProfileSettingViewModel viewModel);
}

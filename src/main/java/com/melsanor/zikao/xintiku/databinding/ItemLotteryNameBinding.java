/*
 * Abstract binding for the item_lottery_name layout, which carries one String variable, name, and
 * exposes no child views. A subclass implements setName, and inflate creates the binding from the
 * layout, with the shorter overload using DataBindingUtil's default component.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.R;

public abstract class ItemLotteryNameBinding extends ViewDataBinding {
  /**
   * Returned as is by getName. It may be null.
   */
  @Bindable
  protected String mName;

  protected ItemLotteryNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ItemLotteryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLotteryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false.
    return ViewDataBinding.<ItemLotteryNameBinding>inflateInternal(inflater, R.layout.item_lottery_name, root, attachToRoot, component);
  }
}

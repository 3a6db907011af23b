/*
 * Abstract binding for the v_liveroom_ko_dialog_item layout. It holds one VLiveroomKOEntity
 * variable named entity and exposes no child views. A subclass implements setEntity and updates
 * the views from it, and the inflate overloads create the binding from the layout, the shorter one
 * with DataBindingUtil's default component.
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

public abstract class VLiveroomKoDialogItemBinding extends ViewDataBinding {
  /**
   * getEntity returns this same reference. It may be null.
   */
  @Bindable
  protected com.zenvetia.core.greendao.entity.VLiveroomKOEntity mEntity;

  protected VLiveroomKoDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable com.zenvetia.core.greendao.entity.VLiveroomKOEntity entity);

  @Nullable
  public com.zenvetia.core.greendao.entity.VLiveroomKOEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static VLiveroomKoDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VLiveroomKoDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false.
    return ViewDataBinding.<VLiveroomKoDialogItemBinding>inflateInternal(inflater, R.layout.v_liveroom_ko_dialog_item, root, attachToRoot, component);
  }
}

/*
 * Abstract binding for a settings row that holds five @Bindable values, two strings and three
 * Booleans. Each abstract setter is implemented in ItemProfileSettingBindingImpl to store its
 * argument in the matching field and schedule a rebind.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProfileSettingBinding extends ViewDataBinding {
  @Bindable
  protected Boolean dividerVisible;

  @Bindable
  protected String contentText;

  @Bindable
  protected String titleText;

  @Bindable
  protected Boolean iconVisible;

  @Bindable
  protected Boolean rootVisible;

  protected ItemProfileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContent(@Nullable String Content);

  public abstract void setTitle(@Nullable String Title);

  public abstract void setShowDivider(@Nullable Boolean DividerVisible);

  public abstract void setShowArrow(@Nullable Boolean IconVisible);

  public abstract void setShowMark(@Nullable Boolean RootVisible);
}

/*
 * Declares the binding for a layout that has a save text view and a bindable image URL. A subclass
 * implements setImageUrl to store the URL in mImageUrl, and getImageUrl returns that field
 * unchanged.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewWelfareBinding extends ViewDataBinding {
  @NonNull
  public final TextView saveText;

  /**
   * Stays null until setImageUrl runs, so getImageUrl returns null before then.
   */
  @Bindable
  protected String mImageUrl;

  protected ActivityNewWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolbar, TextView saveText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveText = saveText;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }
}

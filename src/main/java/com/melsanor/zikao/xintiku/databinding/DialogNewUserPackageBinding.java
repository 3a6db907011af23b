/*
 * Abstract binding for the dialog_new_user_package layout. It exposes the close button and the
 * SimpleDraweeView picture view, plus one String variable, imageUrl. A subclass implements
 * setImageUrl and updates the views, and the static inflate methods create the binding from the
 * layout through ViewDataBinding.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsanor.zikao.xintiku.R;

public abstract class DialogNewUserPackageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final SimpleDraweeView pictureView;

  /**
   * Holds the value last passed to the subclass's setImageUrl. It may be null.
   */
  @Bindable
  protected String mImageUrl;

  protected DialogNewUserPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, SimpleDraweeView pictureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.pictureView = pictureView;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static DialogNewUserPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewUserPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. root may be null when attachToRoot is false.
    return ViewDataBinding.<DialogNewUserPackageBinding>inflateInternal(inflater, R.layout.dialog_new_user_package, root, attachToRoot, component);
  }
}

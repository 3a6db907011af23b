/*
 * Declares the abstract binding for a dialog layout with a close button, a SimpleDraweeView
 * picture and an image URL variable that the subclass applies through setImageUrl. The static
 * inflate methods build it from LayoutRes.dialog_new_user_package, using either the default or a
 * given binding component.
 */
package com.melsanor.usercenter.databinding;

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

import app.usercenter.res.LayoutRes;

public abstract class DialogNewUserPackageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final SimpleDraweeView picture;

    /**
     * Written by the subclass setter and read when bindings execute.
     */
    @Bindable
    public String mImageUrl;

    public DialogNewUserPackageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView closeButton, SimpleDraweeView picture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.picture = picture;
    }

    /**
     * Implemented by the subclass, which stores the URL and schedules a rebind.
     */
    public abstract void setImageUrl(@Nullable String imageUrl);

    @NonNull
    public static DialogNewUserPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the component registered as default with DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogNewUserPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<DialogNewUserPackageBinding>inflateInternal(inflater, LayoutRes.dialog_new_user_package, parent, attachToParent, component);
    }
}

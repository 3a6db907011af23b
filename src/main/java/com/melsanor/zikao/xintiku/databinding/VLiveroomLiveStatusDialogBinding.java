/*
 * Holds typed references to the four views of the live-status dialog layout, plus the
 * VerticalLiveStatusDialog they show, and inflates that layout through DataBindingUtil. Callers
 * get an instance from inflate and then call setDialog. The concrete subclass decides how the
 * dialog's values reach the views. The view fields are assigned once in the constructor and never
 * change afterwards.
 */
package com.melsanor.zikao.xintiku.databinding;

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

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.customview.VerticalLiveStatusDialog;

public abstract class VLiveroomLiveStatusDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  /**
   * Only setDialog in a subclass writes this field, so getDialog returns null until setDialog has
   * run.
   */
  @Bindable
  protected VerticalLiveStatusDialog mDialog;

  protected VLiveroomLiveStatusDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView ivClose, TextView submit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivClose = ivClose;
    this.submit = submit;
    this.title = title;
  }

  public abstract void setDialog(@Nullable VerticalLiveStatusDialog dialog);

  @Nullable
  public VerticalLiveStatusDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static VLiveroomLiveStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, which is null if none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VLiveroomLiveStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot false, root
    // only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<VLiveroomLiveStatusDialogBinding>inflateInternal(inflater, R.layout.v_liveroom_live_status_dialog, root, attachToRoot, component);
  }
}

/*
 * Binds llButtons and tvCancel from source and sends debounced clicks on tvCancel to
 * onViewClicked; a missing id throws.
 */
package com.zenvetia.core.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class BaseSelectDialog_ViewBinding implements Unbinder {
  @UiThread
  public BaseSelectDialog_ViewBinding(final BaseSelectDialog target, View source) {
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    View view;
    // A single lookup fills the field and attaches the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Has nothing to release.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

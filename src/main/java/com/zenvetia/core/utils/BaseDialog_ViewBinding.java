/*
 * Connects BaseDialog's package-private view fields to views found under source and sends clicks
 * on the left and right buttons to onViewClicked. Utils.findRequiredView throws if an id is
 * missing, so the layout must contain every id looked up here. DebouncingOnClickListener drops
 * rapid repeat clicks, so a double tap does not run the button handling twice.
 */
package com.zenvetia.core.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class BaseDialog_ViewBinding implements Unbinder {
  @UiThread
  public BaseDialog_ViewBinding(final BaseDialog target, View source) {
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; the message names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.base_left_btn, "field 'baseLeftBtn' and method 'onViewClicked'");
    target.baseLeftBtn = Utils.castView(view, R.id.base_left_btn, "field 'baseLeftBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a plain View, so no cast is needed.
    target.baseMidLine = Utils.findRequiredView(source, R.id.base_mid_line, "field 'baseMidLine'");
    view = Utils.findRequiredView(source, R.id.base_right_btn, "field 'baseRightBtn' and method 'onViewClicked'");
    target.baseRightBtn = Utils.castView(view, R.id.base_right_btn, "field 'baseRightBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.baseSecTitle = Utils.findRequiredViewAsType(source, R.id.base_sec_title, "field 'baseSecTitle'", TextView.class);
  }

  /**
   * Leaves every bound field in place, because there is nothing to clear.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

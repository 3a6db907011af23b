/*
 * Binds BaseTwoBtnDialog's content and both buttons from source and sends clicks on either button
 * to onViewClicked, so a subclass override sees both buttons. A missing id throws, and
 * DebouncingOnClickListener ignores rapid repeat clicks.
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

public class BaseTwoBtnDialog_ViewBinding implements Unbinder {
  @UiThread
  public BaseTwoBtnDialog_ViewBinding(final BaseTwoBtnDialog target, View source) {
    target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", TextView.class);
    View view;
    // The same lookup provides the field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.base_left_btn, "field 'baseLeftBtn' and method 'onViewClicked'");
    target.baseLeftBtn = Utils.castView(view, R.id.base_left_btn, "field 'baseLeftBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both buttons call the same method, so an override has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.base_right_btn, "field 'baseRightBtn' and method 'onViewClicked'");
    target.baseRightBtn = Utils.castView(view, R.id.base_right_btn, "field 'baseRightBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Has nothing to clear, so the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

package com.zenvetia.core.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.ViewIds;

public class BaseTwoBtnDialog_ViewBinding implements Unbinder {
  @UiThread
  public BaseTwoBtnDialog_ViewBinding(final BaseTwoBtnDialog target, View source) {
    target.baseContent = Utils.findRequiredViewAsType(source, ViewIds.base_content, "field 'baseContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds.base_left_btn, "field 'baseLeftBtn' and method 'onViewClicked'");
    target.baseLeftBtn = Utils.castView(view, ViewIds.base_left_btn, "field 'baseLeftBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        throw null;
      }
    });
    view = Utils.findRequiredView(source, ViewIds.base_right_btn, "field 'baseRightBtn' and method 'onViewClicked'");
    target.baseRightBtn = Utils.castView(view, ViewIds.base_right_btn, "field 'baseRightBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        throw null;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

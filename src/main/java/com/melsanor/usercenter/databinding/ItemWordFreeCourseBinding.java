/*
 * Base binding for a layout that exposes one TextView, wordName, which the generated subclass
 * passes in after scanning the layout.
 */
package com.melsanor.usercenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWordFreeCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordName;

  public ItemWordFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView wordName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordName = wordName;
  }
}

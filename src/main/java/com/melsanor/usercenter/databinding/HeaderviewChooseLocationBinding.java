/*
 * Abstract binding for the choose-location header layout; holds only the currentLocation text
 * view, passed in by a generated subclass.
 */
package com.melsanor.usercenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderviewChooseLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentLocation;

  public HeaderviewChooseLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView currentLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLocation = currentLocation;
  }
}

/*
 * Abstract binding for the city free-course item layout; stores the cityName text view passed in
 * by a generated subclass.
 */
package com.melsanor.usercenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCityFreeCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityName;

  public ItemCityFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityName = cityName;
  }
}

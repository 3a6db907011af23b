/*
 * Integer ids that data binding uses to name bindable variables. _all, value 0, means every
 * property at once.
 */
package com.melsanor.usercenter;

public class BR {
  public static final int _all = 0;

  public static final int dayNight = 1;

  public static final int dayNightModel = 2;

  public static final int entity = 3;

  public static final int model = 4;

  public static final int viewModel = 5;
}

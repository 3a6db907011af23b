/*
 * Callback WheelView invokes with the old and new current index when they differ.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

/**
 * 滚轮当前条目变化监听
 */
public interface WheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}

/*
 * Callback WheelView invokes with the index of a tapped row.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

/**
 * 滚轮条目点击监听
 */
public interface WheelClickListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}

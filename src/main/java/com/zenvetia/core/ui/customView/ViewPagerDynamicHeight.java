/*
 * ViewPager whose height is forced in onMeasure. It finds the child tagged with the current page
 * index and then gives the pager an exact height: the configured minimum child height, or the
 * screen height when none was set. Page changes animate only while the pager has focus.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.core.utils.AppUtils;

public class ViewPagerDynamicHeight extends ViewPager {

    private int currentPosition;

    private int minChildHeight;

    public ViewPagerDynamicHeight(Context context) {
        this(context, null);
    }

    public ViewPagerDynamicHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewHeight = 0;
        int childCount = getChildCount();
        currentPosition = getCurrentItem();
        if (childCount > 0){
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child's tag must hold its page index as a number; Integer.parseInt throws
                // NumberFormatException for a missing or non-numeric tag.
                int tag = Integer.parseInt(String.valueOf(child.getTag()));
                if (tag == currentPosition){
                    int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    child.measure(widthMeasureSpec,heightSpec);
                    viewHeight = child.getMeasuredHeight();

                    //高度取最小子项高度，未设置时取屏幕高度
                    if (minChildHeight == 0){
                        viewHeight = AppUtils.getScreenHeight(getContext());
                    } else {
                        viewHeight = minChildHeight;
                    }
                }
            }
        }
        int newHeightSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

    @Override
    public void setCurrentItem(int item) {
        if (hasFocus()){
            super.setCurrentItem(item, true);
        } else {
            super.setCurrentItem(item, false);
        }
    }

    public void setMinChildHeight(int minChildHeight) {
        this.minChildHeight = minChildHeight;
    }
}

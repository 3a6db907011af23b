/*
 * Keeps the pager's height equal to the natural height of the page it treats as current, so the
 * month grid decides the pager's size. Each measure pass picks one child and measures it with an
 * unbounded height. It then forces the pager to exactly that height.
 */
package com.melsanor.zikao.xintiku.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Calendar月时间选择ViewPager视图，该视图能够根据子视图高度自动调整高度
 * <p>
 * *注意* 如果处理逻辑同该类相关需要考虑到viewpage视图preload的为3页
 *
 */
public class CalendarViewPager extends ViewPager {

    public CalendarViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CalendarViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A limit of 1 keeps the current page plus at most one neighbour on each side, so there
        // are at most three children, which is what onMeasure relies on.
        setOffscreenPageLimit(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no pages there is no child to size from, so default measuring is used and
        // getChildAt is never called on an empty pager.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // With three children the middle one is taken as current; with one or two (for example at
        // an edge page) the first child is used.
        int realCurrentViewPos = getChildCount() == 3 ? 1 : 0;
        View realCurrentView = getChildAt(realCurrentViewPos);
        // An UNSPECIFIED height lets the child report its full content height instead of being
        // limited by the parent's height spec.
        realCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = realCurrentView.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

/*
 * ViewPager that decides, for each touch gesture, whether its parent may intercept: the parent is
 * blocked on down, kept blocked while the drag is at least as horizontal as vertical, and released
 * on up or cancel.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在 RecyclerView 中的轮播 ViewPager：横向拖动时不让父容器拦截触摸事件
 */
public class BannerViewPagerInRecyclerView extends ViewPager {

    private float downX;
    private float downY;

    public BannerViewPagerInRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point; dx 30, dy 10 keeps the pager in
                // control, while dx 5, dy 20 lets the parent take the vertical scroll.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

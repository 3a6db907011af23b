/*
 * ViewPager that calls a listener when the user drags leftward past a small threshold while on the
 * last page. Touches on any other page go straight to the normal paging logic, and on the last
 * page they are still passed on after the check.
 */
package com.melsanor.zikao.xintiku.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.core.utils.AppUtils;

/**
 * 支持在最后一页滑动时触发事件ViewPager
 */
public class EndSwipeOutViewPager extends ViewPager {

    public EndSwipeOutViewPager(@NonNull Context context) {
        this(context, null);
    }


    public EndSwipeOutViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // swipeThreshold is static, so each new instance overwrites the shared value with 5 dp
        // converted for its own context.
        swipeThreshold = AppUtils.dpToPx(context, 5);
    }

    float downX;

    private static float swipeThreshold;
    private OnSwipeOutListener swipeOutListener;
    private boolean swipeOutTriggered;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getCurrentItem() != getAdapter().getCount() - 1) {
            return super.onTouchEvent(ev);
        }

        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: at density 2 the threshold is 10 px; a down at x=300 then a move to
                // x=289 gives 11 > 10 and fires the listener. swipeOutTriggered is never cleared,
                // so it fires at most once per view.
                if (downX - x > swipeThreshold) {
                    if (swipeOutListener != null && !swipeOutTriggered) {
                        swipeOutTriggered = true;
                        swipeOutListener.onSwipeOut();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        swipeOutListener = listener;
    }

    public interface OnSwipeOutListener {
        void onSwipeOut();
    }
}

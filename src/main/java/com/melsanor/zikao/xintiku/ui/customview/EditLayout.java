/*
 * Lets a layout hide something when the user touches outside one target child. While the
 * HideListener reports hiding as enabled, a down event outside that child is intercepted from the
 * children and delivered to this layout's onTouchEvent, which calls onHide. The target is found by
 * the listener's view id, either when the child is added or when the listener is set.
 */
package com.melsanor.zikao.xintiku.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

/**
 * 可用于配置点击事件的可隐藏视图
 */
public class EditLayout extends RelativeLayout {

    public interface HideListener {
        void onHide();

        boolean isHideEnabled();

        int getTargetViewId();
    }

    private HideListener hideListener;
    private View hideTarget;

    public EditLayout(Context context) {
        super(context);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. For
     * example, a 50x40 view at (100,200) counts x 100..150 and y 200..240 as inside. A view that
     * is not VISIBLE is treated as outside.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        int xLen = view.getWidth();
        int yLen = view.getHeight();

        return rawX >= x && rawX <= x + xLen && rawY >= y && rawY <= y + yLen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (hideTarget != null && hideListener != null && hideListener.isHideEnabled()) {
            int act = MotionEventCompat.getActionMasked(e);
            // Returning true here steals the down from the children, so they never see that tap.
            if (act == MotionEvent.ACTION_DOWN && !isTouchInside(hideTarget, e)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (hideTarget != null && hideListener != null && hideListener.isHideEnabled()) {
            int act = MotionEventCompat.getActionMasked(e);
            if (act == MotionEvent.ACTION_DOWN && !isTouchInside(hideTarget, e)) {
                // Consuming the down ends the hide tap here; touches inside the target go to
                // normal handling.
                hideListener.onHide();
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This only matches when the listener was set before the child was added.
        if (hideListener != null && child.getId() == hideListener.getTargetViewId()) {
            hideTarget = child;
        }
    }

    public void setHideListner(HideListener hl) {
        hideListener = hl;
        if (hideTarget == null) {
            // hl must be non-null, since its target id is read here to find a child that already
            // exists.
            hideTarget = findViewById(hl.getTargetViewId());
        }
    }
}

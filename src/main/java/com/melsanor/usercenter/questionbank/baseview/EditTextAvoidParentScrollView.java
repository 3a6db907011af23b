package com.melsanor.usercenter.questionbank.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextAvoidParentScrollView extends AppCompatEditText {

    public float lastTouchX;

    public float lastTouchY;

    public EditTextAvoidParentScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float off_x_threshold = 5.0f;
        float curTouchY = event.getY();
        float curTouchX = event.getX();
        boolean block_parent_scroll_view = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                block_parent_scroll_view = true;
                break;
            case MotionEvent.ACTION_UP:
                block_parent_scroll_view = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float offx = Math.abs(curTouchX - lastTouchX);
                float offy = Math.abs(curTouchY - lastTouchY);
                if (offy >= (offx / off_x_threshold)) {
                    block_parent_scroll_view = true;
                } else {
                    block_parent_scroll_view = false;
                }
                break;
            default:
                block_parent_scroll_view = true;
        }
        lastTouchX = curTouchX;
        lastTouchY = curTouchY;
        getParent().requestDisallowInterceptTouchEvent(block_parent_scroll_view);
        super.onTouchEvent(event);
        return block_parent_scroll_view;
    }

    public EditTextAvoidParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextAvoidParentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

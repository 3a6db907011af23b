/*
 * An edit text that, on every touch event, tells its parent whether it may intercept the touch
 * stream, and returns that same decision. Only a move that is clearly horizontal releases the
 * parent; down and most other actions keep it blocked, and up releases it. lastTouchX and
 * lastTouchY carry the previous event's position into the next call.
 */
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
        // A move counts as vertical enough when its vertical distance is at least one fifth of its
        // horizontal distance.
        float offsetRatio = 5.0f;
        float curTouchY = event.getY();
        float curTouchX = event.getX();
        boolean blockParentScroll = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                blockParentScroll = true;
                break;
            case MotionEvent.ACTION_UP:
                blockParentScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = Math.abs(curTouchX - lastTouchX);
                float offsetY = Math.abs(curTouchY - lastTouchY);
                // For example, dx 50 and dy 10 gives 10 >= 10, so the parent is blocked. With dy 9
                // the parent may intercept. Only a drag more than five times wider than it is tall
                // goes to the parent.
                if (offsetY >= (offsetX / offsetRatio)) {
                    blockParentScroll = true;
                } else {
                    blockParentScroll = false;
                }
                break;
            default:
                blockParentScroll = true;
        }
        // Saved after the delta is taken, so each MOVE is measured from the previous event and not
        // from the down position.
        lastTouchX = curTouchX;
        lastTouchY = curTouchY;
        // Runs on every event, so the parent's intercept flag is set again each time and is never
        // left stale from an earlier gesture.
        getParent().requestDisallowInterceptTouchEvent(blockParentScroll);
        // The base class still handles the event (cursor, selection, focus), but its result is
        // dropped.
        super.onTouchEvent(event);
        // Returns the block decision, so ACTION_UP and horizontal moves report the event as not
        // consumed.
        return blockParentScroll;
    }

    public EditTextAvoidParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextAvoidParentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

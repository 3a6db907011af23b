/*
 * A ViewPager for exam questions that stops forward (leftward) swipes until the current question
 * is answered. When canSwipe() is true, both touch handlers simply defer to the base class;
 * canSwipe() works from the list and flag given by setQuestions(). Otherwise each handler compares
 * an event's x with the previous event's x. A leftward move sets swipingLeft and is kept from the
 * pager, while rightward moves still scroll it unless a leftward move already happened in the same
 * gesture.
 */
package com.melsanor.usercenter.questionbank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity;

import com.zenvetia.core.utils.CollectionUtils;

import java.util.List;

public final class ExamControlViewPager extends ViewPager {

    /**
     * False from an intercepted down until up or cancel; while true, intercepts go to the base
     * class unfiltered.
     */
    public boolean slideAllowed = true; // 没有进行中的手势时为true

    public float lastInterceptX;

    public float lastTouchX;

    /**
     * Stays true until up or cancel, so a later rightward move in the same gesture cannot scroll.
     */
    public boolean swipingLeft = false; // 是否向左滑动

    /**
     * Indexed by getCurrentItem() in canSwipe, so it needs an entry for every page.
     */
    public List<ExamQuestionEntity> questionList;

    public boolean submitted;

    public ExamControlViewPager(@NonNull Context context) {
        super(context);
    }

    public void setQuestions(List<ExamQuestionEntity> questionEntities, boolean submitted) {
        questionList = questionEntities;
        this.submitted = submitted;
    }

    /**
     * An IllegalArgumentException from the base handler is printed and reported as unhandled
     * (false) instead of being thrown.
     */
    public final boolean superOnTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Cleared before dispatch, so a gesture that ends in a child still leaves the flag clear
        // for the next gesture.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL ||
                (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            swipingLeft = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canSwipe()) {
            return superOnInterceptTouchEvent(ev);
        }

        if (ev.getPointerCount() > 1) {
            return false;
        }
        int action = ev.getAction();
        int state = 0;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                state = 0;
                slideAllowed = false;
                lastInterceptX = ev.getX();
                return superOnInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Example: a down at x=300 followed by a move to 280 gives state 2, so the move is
                // not intercepted. A next move to 290 gives state 1, but swipingLeft is already
                // set, so it is still not intercepted.
                if (ev.getX() - lastInterceptX < 0) {
                    // 向左滑动
                    state = 2;
                    swipingLeft = true;
                } else {
                    // 向右滑动
                    state = 1;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                state = 0;
                slideAllowed = true;
                swipingLeft = false;
                break;
            case MotionEvent.ACTION_UP:
                state = 0;
                slideAllowed = true;
                swipingLeft = false;
                break;
        }
        lastInterceptX = ev.getX();
        if (slideAllowed) {
            return superOnInterceptTouchEvent(ev);
        } else if (state == 2) {
            return false;
        } else if (state == 1 && !swipingLeft) {
            return superOnInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canSwipe()) {
            return superOnTouchEvent(ev);
        }

        if (ev.getPointerCount() > 1) {
            return false;
        }
        float touchX = ev.getX();
        boolean result = true;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // A leftward move is consumed without reaching the base handler, so the page does
                // not follow the finger.
                if (touchX - lastTouchX < 0) {
                    swipingLeft = true;
                } else {
                    if (!swipingLeft) {
                        // 向右滑动且没有向左过，则允许滑动
                        result = superOnTouchEvent(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                result = superOnTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                swipingLeft = false;
                result = superOnTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                swipingLeft = false;
            default:
                result = superOnTouchEvent(ev);
        }
        // Direction is judged against the previous event only, not against the gesture start.
        lastTouchX = touchX;

        return result;
    }

    /**
     * A plain question is done when correct is 1 to 3. One with sub-questions is done when no
     * sub-question has correct 0 or 4, so sub-question values 1 and 4 give false. A null or empty
     * subQuestion list takes the plain path.
     */
    public final boolean canSwipe() {
        if (questionList == null || submitted) {
            return true;
        }

        int currentQuestionPosition = getCurrentItem();
        ExamQuestionEntity question = questionList.get(currentQuestionPosition);

        if (CollectionUtils.isEmpty(question.subQuestion)) {
            return question.correct > 0 && question.correct < 4;
        } else {
            for (ExamQuestionEntity subQuestion : question.subQuestion) {
                if (subQuestion.correct == 0 || subQuestion.correct == 4) {
                    return false;
                }
            }
            return true;
        }
    }

    public final boolean superOnInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public ExamControlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

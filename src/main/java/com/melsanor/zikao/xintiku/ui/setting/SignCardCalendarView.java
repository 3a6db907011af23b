/*
 * A ViewGroup that places exactly seven or eight children in two rows, centred horizontally. Seven
 * children become a row of three over a row of four; eight become two rows of four. Sizes are
 * computed once in the constructor from the screen width and fixed dp values. A child count other
 * than seven or eight leaves the children unplaced.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.utils.AppUtils;

/**
 * 签到卡
 */

public class SignCardCalendarView extends ViewGroup {
    private Context context;
    private float screenWidth;
    private float margin;
    private float itemWidth;
    private int rowTop;
    private int firstRowStartX;
    private int secondRowStartX;

    public SignCardCalendarView(Context context) {
        this(context, null);
    }

    /**
     * For a 1080 px wide screen at density 3: margin = 69, itemWidth = 174, rowTop = 372,
     * firstRowStartX = (1080 − 138 − 522) / 2 = 210, secondRowStartX = (1080 − 207 − 696) / 2 =
     * 88.
     */
    private void calculateSizes() {
        screenWidth = AppUtils.getScreenSize(context)[0];
        margin = AppUtils.dpToPx(context, 23f);
        itemWidth = AppUtils.dpToPx(context, 58f);
        rowTop = (int) AppUtils.dpToPx(context, 124f);
        firstRowStartX = (int) ((screenWidth - margin * 2 - itemWidth * 3) / 2);
        secondRowStartX = (int) ((screenWidth - margin * 3 - itemWidth * 4) / 2);
    }

    /**
     * Lays the views left to right at y = rowTop, starting at secondRowStartX. Each step adds the
     * child's measured width plus margin, so the centring only holds when each child measures
     * itemWidth.
     */
    private void layoutSecondRow(View... views) {
        int len = views.length;
        int startX = secondRowStartX;
        int startY = rowTop;
        for (int i = 0; i < len; i++) {
            View child = views[i];
            int width = child.getMeasuredWidth();
            child.layout(startX, startY, startX + width, startY + child.getMeasuredHeight());
            // The int += float compound assignment truncates each step, so positions can drift by
            // less than a pixel per item.
            startX += width + margin;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 8) {
            layoutFirstRow(getChildAt(0), getChildAt(1), getChildAt(2), getChildAt(3));
            layoutSecondRow(getChildAt(4), getChildAt(5), getChildAt(6), getChildAt(7));
        } else if (childCount == 7) {
            layoutFirstRow(getChildAt(0), getChildAt(1), getChildAt(2));
            layoutSecondRow(getChildAt(3), getChildAt(4), getChildAt(5), getChildAt(6));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Width is taken from the spec and height is fixed at twice rowTop, whatever the children
        // measure.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowTop * 2);
    }

    public SignCardCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCardCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;

        calculateSizes();
    }

    private void layoutFirstRow(View... views) {
        int len = views.length;
        // With three views the first row uses the narrower centring; with four it starts at
        // secondRowStartX so both rows line up.
        int startX = len == 3 ? firstRowStartX : secondRowStartX;
        int startY = 0;
        for (int i = 0; i < len; i++) {
            View child = views[i];
            int width = child.getMeasuredWidth();
            child.layout(startX, startY, startX + width, startY + child.getMeasuredHeight());

            startX += width + margin;
        }
    }
}

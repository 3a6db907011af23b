/*
 * ViewGroup that places children left to right and wraps to a new row when the next child, margins
 * included, would pass the width inside the padding. onMeasure and onLayout apply the same wrap
 * test. onMeasure sums the row heights and takes the widest row, and onLayout rebuilds the row
 * lists and then positions each row as left-aligned, centered or right-aligned. Children must
 * carry MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
    /**
     * The row lists are rebuilt on every onLayout, and index i of rows, rowHeights and rowWidths
     * describes the same row.
     */
    private List<List<View>> rows = new ArrayList<>();  //保存所有的行
    private List<Integer> rowHeights = new ArrayList<>();  //保存所有的行高
    private List<Integer> rowWidths = new ArrayList<>();  //保存每行总宽
    /**
     * Set only in the constructor. Nothing in the shown code selects 0.
     */
    private int direction = -1;              //layout方向，0表示居中，-1表示居左，1表示居右
    private List<View> currentRow = new ArrayList<>();   //当前行的所有View

    //重写的必要构造函数
    public FlowLayout(Context context) {
        this(context, null);
    }
    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field starts at -1 before this check, so a right-to-left locale always ends up with
        // direction 1, meaning right-aligned.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL) {
            if (direction == -1) {
                direction = 1;
            } else {
                direction = -1;
            }
        }
    }


    /**
     * Default params are MarginLayoutParams so the casts in onMeasure and onLayout succeed.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //清除之前的行、行高、每行所有的view
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();
        //开始摆放view到合适的位置
        final int width = getWidth();
        int lineWidth = 0;     //行宽
        int lineHeight = 0;   //行高
        int cCount = getChildCount();


        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            //如果需要换行
            if (lineWidth + cWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(lineWidth);
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                lineWidth = 0;   //重置行宽
                currentRow = new ArrayList<>();
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }

        //记录最后一行
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            lineWidth = rowWidths.get(i);
            // set gravity
            switch (direction) {
                case -1:     //居左
                    left = getPaddingLeft();
                    break;
                case 0:      //居中
                    // Width 400, row 200 and left padding 10 give left = 110.
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:    //居右
                    // Width 400, row 200 and padding 10 on each side give left = 180. The row is
                    // reversed so its first child ends up at the right end.
                    left = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    Collections.reverse(currentRow);
                    break;
            }

            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == View.GONE)
                    continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its margins, and left then advances by its whole margin
                // box.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            }
            // The row height already includes the tallest child's vertical margins.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wrap rule matches onLayout, so the measured height covers the rows that layout will
        // produce.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;     //自身的宽
        int height = 0;   //自身的高
        int lineWidth = 0;   //行宽
        int lineHeight = 0;  //行高

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // When the last child is GONE, the open row still has to be added to the totals.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // measureChild does not subtract margins from the parent spec. Margins are added to
            // the measured size afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            int cWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int cHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            if (lineWidth + cWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                //如果需要换行
                width = Math.max(width, lineWidth);
                height += lineHeight;
                // The child that caused the wrap starts the new row.
                lineWidth = cWidth;
                lineHeight = cHeight;
            } else {
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }
            //如果最后一行在这里没有换行
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        int resultWidth;
        // EXACTLY takes the given size. Other modes take the content size plus padding without
        // limiting it to the given size.
        if (modeWidth == MeasureSpec.EXACTLY) {
            resultWidth = sizeWidth;
        } else {
            resultWidth = width + getPaddingLeft() + getPaddingRight();
        }

        int resultHeight;
        if (modeHeight == MeasureSpec.EXACTLY) {
            resultHeight = sizeHeight;
        } else {
            resultHeight = height + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(resultWidth, resultHeight);

    }

    /**
     * Converts params passed to addView into MarginLayoutParams so the later casts hold.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}

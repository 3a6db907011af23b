/*
 * Lets a ViewPager take the height of the page at its current position: callers register each
 * page's view by position, then call resetHeight when switching, and onMeasure measures that view
 * with unbounded height and forces the pager to exactly that height.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WrapContentViewPager extends ViewPager {
    private HashMap<Integer, View> views = new LinkedHashMap();
    /**
     * Last measured height; it is kept when no view is found for the current position, so the
     * pager stays at its previous height (0 at first).
     */
    private int childHeight = 0;
    private int position;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //取当前位置child的高度
        int size = views.size();
        // Compares the number of registered views with the position: with three views, position 2
        // is looked up, but position 3 is skipped.
        if (size > position) {
            View child = views.get(position);
            if (child != null) {
                //采用measure calculate child view 所需要的宽高等信息，方便后续使用
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                childHeight = child.getMeasuredHeight();
            }
        }
        // EXACTLY makes the pager use this height instead of its parent's.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 页面创建时登记该位置的视图 */
    public void setViewForPosition(View view, int position) {
        views.put(position, view);
    }

    /** 切换到该位置时按它的视图重新测量高度 */
    public void resetHeight(int position) {
        this.position = position;
        // Triggers onMeasure, which reads the position set above.
        requestLayout();
    }

}

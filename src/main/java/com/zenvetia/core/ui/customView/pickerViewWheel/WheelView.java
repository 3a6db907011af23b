/*
 * Draws a vertical wheel of adapter-built item views with the current item centered between two
 * divider lines. Drags reach doScroll directly through the GestureDetector; flings and animated
 * moves run the Scroller, whose progress computeScroll feeds to doScroll as deltas. doScroll keeps
 * scrollingOffset under one item by moving currentItem in whole items and notifying change
 * listeners. When motion stops, justify animates the leftover offset to zero or to the
 * neighbouring item.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zenvetia.core.ui.customView.wheelAdapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择条目，停止时对齐到最近的条目，中间一行为当前条目
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_ITEM_HEIGHT_DP = 40;
    private static final int JUSTIFY_DURATION = 300;

    private TextWheelAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /**
     * Set in onMeasure; while 0, drawing is skipped, setCurrentItem jumps without animation and
     * taps select nothing.
     */
    private int itemHeight = 0;
    /** 相对当前条目的滚动偏移（像素），向上拖动为正 */
    private int scrollingOffset = 0;
    private boolean isScrollingPerformed;
    /**
     * Scroller y already applied, so computeScroll passes only the change since the last frame.
     */
    private int lastScrollY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by drawing slot, not item index, so a slot's view is reused for whatever item lands
     * there.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();

    private final List<WheelChangedListener> changingListeners = new ArrayList<>();
    private final List<WheelClickListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press on, GestureDetector stops reporting scrolls once a finger rests long
        // enough, which would freeze a slow drag.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(TextWheelAdapter adapter) {
        this.viewAdapter = adapter;
        invalidateWheel(true);
    }

    public TextWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(WheelClickListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index, animated, JUSTIFY_DURATION);
    }

    /**
     * @param duration 动画时长（毫秒），animated 为 true 时有效
     */
    public void setCurrentItem(int index, boolean animated, int duration) {
        // With 10 items, cyclic mode wraps index -1 to (-1 % 10 + 10) % 10 = 9; non-cyclic mode
        // ignores it, and an empty adapter ignores every call.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index == currentItem && scrollingOffset == 0) {
            return;
        }
        if (animated && itemHeight > 0) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Cyclic mode takes the shorter way round: current 1 to index 9 of 10 is 8 forward
                // but 10 + 1 - 9 = 2 back, so itemsToScroll becomes -2.
                int scroll = count + Math.min(index, currentItem) - Math.max(index, currentItem);
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            // Subtracting the existing offset lands exactly on the target; doScroll updates
            // currentItem and listeners as each item passes.
            startScroll(itemsToScroll * itemHeight - scrollingOffset, duration);
        } else {
            scroller.forceFinished(true);
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    /**
     * 适配器数据变化后刷新
     *
     * @param clearCaches 是否丢弃已创建的条目视图
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemViews.clear();
        }
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        if (oldValue == newValue) {
            return;
        }
        for (WheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void notifyClickListenersAboutClick(int item) {
        for (WheelClickListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    /**
     * Passes the slot's cached view as the convert view; a different view from the adapter
     * replaces it in the cache and gets full-width params if it has none.
     */
    private View getItemView(int slot, int index) {
        View convert = itemViews.get(slot);
        View view = viewAdapter.getItem(index, convert, null);
        if (view != null && view != convert) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemViews.put(slot, view);
        }
        return view;
    }

    private int measureItemHeight(int widthSpec) {
        if (getItemsCount() > 0) {
            // Item 0 measured at the exact content width with unbounded height sets the row
            // height; 40 dp is the fallback.
            View view = getItemView(0, 0);
            if (view != null) {
                view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (view.getMeasuredHeight() > 0) {
                    return view.getMeasuredHeight();
                }
            }
        }
        return (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width - getPaddingLeft() - getPaddingRight(), 0), MeasureSpec.EXACTLY);
        itemHeight = measureItemHeight(itemWidthSpec);
        // itemHeight 120 with five visible items and no padding wants 600, which resolveSize then
        // fits to the parent's spec.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        int centerTop = (getHeight() - itemHeight) / 2;
        // Five visible items give half 3, so seven rows are drawn and rows sliding in during a
        // scroll are already painted.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!isCyclic) {
                    continue;
                }
                index = (index % count + count) % count;
            }
            View view = getItemView(i + half, index);
            if (view == null) {
                continue;
            }
            // Item views are never attached to this view, so they are measured and laid out here
            // by hand.
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, width, itemHeight);
            // A positive offset lifts every row: row 1 with itemHeight 100, centerTop 250 and
            // offset 30 is drawn at 320.
            int top = centerTop + i * itemHeight - scrollingOffset;
            // With half 3 and itemHeight 100, a row 200 px from center gets alpha 1 - 200 / 400 =
            // 0.5, never below 0.2.
            float distance = Math.abs(top - centerTop) / (float) (itemHeight * (half + 1));
            view.setAlpha(Math.max(1f - distance, 0.2f));
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // On up the detector returns true only for a tap or a fling; a plain drag release falls
        // through to justify.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch during a fling or animation stops it in place; the leftover offset waits for
            // justify on release.
            if (isScrollingPerformed) {
                scroller.forceFinished(true);
                isScrollingPerformed = false;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is previous minus current y, so an upward drag is positive, like
            // scrollingOffset.
            doScroll((int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            isScrollingPerformed = true;
            // Velocity is negated so an upward fling gives rising y; the bounds are effectively
            // unlimited, and computeScroll stops a non-cyclic fling at the ends.
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (itemHeight > 0) {
                int distance = (int) e.getY() - getHeight() / 2;
                // Rounds half away from zero to whole items: itemHeight 100 and a tap 160 px below
                // center give (160 + 50) / 100 = 2, while 40 px gives 0.
                int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                int item = currentItem + items;
                int count = getItemsCount();
                // count is nonzero here because onTouchEvent returns before the detector for an
                // empty adapter.
                if (isCyclic) {
                    item = (item % count + count) % count;
                }
                if (item >= 0 && item < count) {
                    // A tap only notifies click listeners; currentItem is unchanged.
                    notifyClickListenersAboutClick(item);
                }
            }
            justify();
            return true;
        }
    };

    private void startScroll(int distance, int duration) {
        // Starting from y 0 with lastScrollY 0 makes the applied deltas sum to distance.
        scroller.forceFinished(true);
        lastScrollY = 0;
        isScrollingPerformed = true;
        scroller.startScroll(0, 0, 0, distance, duration);
        invalidate();
    }

    private void justify() {
        if (scrollingOffset != 0 && scroller.isFinished()) {
            // Acts only when no scroll runs: itemHeight 100 and offset 70 scroll 30 more onto the
            // next item, while offset 40 scrolls back 40.
            int target = Math.abs(scrollingOffset) > itemHeight / 2
                    ? (scrollingOffset > 0 ? itemHeight : -itemHeight) : 0;
            startScroll(target - scrollingOffset, JUSTIFY_DURATION);
        }
    }

    private void doScroll(int delta) {
        scrollingOffset += delta;
        int count = getItemsCount();
        // Division truncates toward zero: offset 250 with itemHeight 100 shifts 2 items and leaves
        // 50; -250 shifts -2 and leaves -50.
        int itemsShift = itemHeight == 0 ? 0 : scrollingOffset / itemHeight;
        int pos = currentItem + itemsShift;
        if (isCyclic && count > 0) {
            pos = (pos % count + count) % count;
        } else if (pos < 0) {
            itemsShift = -currentItem;
            pos = 0;
            // Holds the offset to half an item before the first item: current 1, itemHeight 100,
            // offset -250 give shift -1 and offset max(-250, -150) = -150, so -50 remains.
            scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2 + itemsShift * itemHeight);
        } else if (pos >= count) {
            itemsShift = count - 1 - currentItem;
            pos = count - 1;
            // Same limit after the last item; justify then returns such an offset to 0, since
            // exactly half an item is not more than half.
            scrollingOffset = Math.min(scrollingOffset, itemHeight / 2 + itemsShift * itemHeight);
        }
        scrollingOffset -= itemsShift * itemHeight;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!isScrollingPerformed) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // A non-cyclic fling half an item past an end is stopped; next frame
            // computeScrollOffset is false and justify pulls it back.
            if (!isCyclic && (currentItem == 0 && scrollingOffset < 0 || currentItem == getItemsCount() - 1 && scrollingOffset > 0)
                    && Math.abs(scrollingOffset) >= itemHeight / 2) {
                scroller.forceFinished(true);
            }
            invalidate();
        } else {
            isScrollingPerformed = false;
            justify();
        }
    }
}

/*
 * Turns a TabLayout's tab labels into TextViews styled from XML attributes, with separate color
 * and size for the selected tab, and draws an optional bitmap indicator under the tabs.
 * setupWithViewPager builds one label per adapter page into tabViews and registers two listeners
 * that hold the layout only weakly. Pager scroll events move indicatorOffset between tab centers,
 * and onDraw paints the bitmap there. Tab selection events restyle the labels. The pager must
 * already have its adapter when setupWithViewPager is called, or no labels or listeners are set
 * up.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.core.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SimpleTabLayout extends TabLayout {
    /**
     * Decoded once in the constructor. It is null when no indicatorSrc attribute is given, which
     * turns off indicator drawing and the extra bottom padding on fixed-mode tabs.
     */
    private Bitmap indicatorBitmap;
    private final int selectedTextColor;
    private final int textColor;
    /**
     * Read with getInt and passed straight to TextView.setTextSize, so the value is taken as sp;
     * the default is 14.
     */
    private final int textSize;
    private final int selectedTextSize;
    /**
     * Holds one label per tab, in pager-position order, so updateIndicator can look up the tab
     * view by scroll position.
     */
    private List<TextView> tabViews;

    /**
     * The x coordinate in pixels of the indicator bitmap's left edge, recomputed on each scroll
     * step.
     */
    private int indicatorOffset;
    private final float indicatorBottomMargin;

    /**
     * The end padding of the last label, also subtracted when centering the indicator on the last
     * tab.
     */
    private final int lastTabPaddingEnd;
    /**
     * Created once and reused, so a repeated setup can remove the same page listener before adding
     * it again.
     */
    private WeakPageChangeListener pageChangeListener;
    private WeakTabSelectedListener tabSelectedListener;

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tabViews = new ArrayList<>();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleTabLayout);
        selectedTextColor = array.getColor(R.styleable.SimpleTabLayout_tabSelectedTextColor, Color.BLACK);
        textColor = array.getColor(R.styleable.SimpleTabLayout_tabTextColor, Color.GRAY);
        textSize = array.getInt(R.styleable.SimpleTabLayout_tabTextSize, 14);
        indicatorBottomMargin = array.getDimension(R.styleable.SimpleTabLayout_indicatorBottomMargin, 0);
        selectedTextSize = array.getInt(R.styleable.SimpleTabLayout_tabSelectedTextSize, 14);
        int indicatorRes = array.getResourceId(R.styleable.SimpleTabLayout_indicatorSrc, 0);
        this.lastTabPaddingEnd = array.getDimensionPixelSize(R.styleable.SimpleTabLayout_tabLastTextPaddingEnd, 0);
        if (indicatorRes != 0) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            indicatorBitmap = BitmapFactory.decodeResource(getResources(), indicatorRes, opt);
        }
        array.recycle();
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The super call builds the tabs from the adapter, so getTabAt below finds them.
        super.setupWithViewPager(viewPager);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }

        if (pageChangeListener == null) {
            pageChangeListener = new WeakPageChangeListener(this);
            tabSelectedListener = new WeakTabSelectedListener(this);
        }
        // Removing before adding keeps repeated setups from registering the page listener twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        addOnTabSelectedListener(tabSelectedListener);
        // Drops labels from any earlier setup so indexes match the new tabs.
        tabViews.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                TextView tv = new TextView(getContext());
                tv.setText(adapter.getPageTitle(i));
                tab.setCustomView(tv);
                if (getTabMode() == TabLayout.MODE_FIXED) {
                    tv.setGravity(Gravity.CENTER);
                    // After setCustomView the label's parent is the tab view. Its bottom padding
                    // reserves the indicator's height so the text sits above the bitmap.
                    ViewGroup vg = (ViewGroup) tv.getParent();
                    vg.setPadding(0, 0, 0, indicatorBitmap == null ? 0 : indicatorBitmap.getHeight());
                }
                tabViews.add(tv);

                // Tab 0 starts in the selected style. Later changes arrive through the
                // tab-selected listener.
                int size = i == 0 ? selectedTextSize : textSize;
                int color = i == 0 ? selectedTextColor : textColor;
                tv.setTextColor(color);
                tv.setTextSize(size);
                if (i == adapter.getCount() - 1) {
                    tv.setPadding(0, 0, lastTabPaddingEnd, 0);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorBitmap != null) {
            // The top edge is the height minus the bitmap height minus the margin; for example,
            // height 48, bitmap 6 and margin 4 put it at y 38.
            canvas.drawBitmap(indicatorBitmap, indicatorOffset, getHeight() - indicatorBitmap.getHeight() - indicatorBottomMargin, null);
        }
    }

    private void onPagerScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
        // A zero offset means the pager has settled on a page, so the update is posted to run
        // after the current message, once tab bounds from any pending layout are set.
        if (positionOffset == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateIndicator(position, positionOffset);
                }
            });
        } else {
            updateIndicator(position, positionOffset);
        }
    }

    private void updateIndicator(int position, float positionOffset) {
        if (indicatorBitmap == null || tabViews.isEmpty()) {
            return;
        }

        // Centers the bitmap on the tab view, using coordinates relative to the tab's parent.
        ViewGroup parent = (ViewGroup) tabViews.get(position).getParent();
        int centerX = (parent.getLeft() + parent.getRight()) / 2;
        int offsetX = centerX - indicatorBitmap.getWidth() / 2;
        // For the settled last tab, the indicator shifts left by half the end padding. For
        // example, a tab spanning 300 to 400 with a 20-wide bitmap and 20 padding gives 350, then
        // 340, then 330.
        if (position == tabViews.size() - 1 && positionOffset == 0.0f) {
            indicatorOffset = offsetX - lastTabPaddingEnd / 2;
            invalidate();
            return;
        }

        // Otherwise the offset is interpolated toward the next tab's center, which excludes the
        // end padding if that tab is last. For example, offsets 40 and 140 at positionOffset 0.25
        // give 65.
        ViewGroup nextParent = (ViewGroup) tabViews.get(position + 1).getParent();
        int nextCenterX = (nextParent.getLeft() + nextParent.getRight() - (position == tabViews.size() - 2 ? lastTabPaddingEnd : 0)) / 2;
        int nextOffsetX = nextCenterX - indicatorBitmap.getWidth() / 2;
        indicatorOffset = (int) (offsetX + (nextOffsetX - offsetX) * positionOffset);
        invalidate();
    }

    /**
     * Forwards only scroll events and ignores them once the layout has been collected, so the
     * pager does not keep the layout alive.
     */
    private static class WeakPageChangeListener implements ViewPager.OnPageChangeListener {

        private final WeakReference<SimpleTabLayout> layoutRef;

        private WeakPageChangeListener(SimpleTabLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            SimpleTabLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            layout.onPagerScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Applies the selected or normal size and color to a tab's label; custom views that are not
     * TextViews are left alone, and reselection changes nothing.
     */
    private static class WeakTabSelectedListener implements TabLayout.OnTabSelectedListener {

        private final WeakReference<SimpleTabLayout> layoutRef;

        private WeakTabSelectedListener(SimpleTabLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabSelected(Tab tab) {
            SimpleTabLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            View view = tab.getCustomView();
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(layout.selectedTextSize);
                tv.setTextColor(layout.selectedTextColor);
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
            SimpleTabLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            View view = tab.getCustomView();
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(layout.textSize);
                tv.setTextColor(layout.textColor);
            }
        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }
}

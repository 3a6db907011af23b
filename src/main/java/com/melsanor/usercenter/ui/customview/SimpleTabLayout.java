/*
 * Extends the Material tab strip so each tab shows a single-line TextView built from the pager's
 * page titles, restyled on selection, with an optional bitmap indicator drawn under the tabs.
 * Styling comes from XML attributes read once in the constructor. setupWithViewPager creates the
 * text views, stores them in tabViews in tab order and attaches two listeners. Page scrolls move
 * indicatorOffset through updateIndicator and updateIndicatorPosition, and onDraw paints the
 * bitmap at that offset. Tab selection changes swap each text view between the selected and normal
 * size, color and bold state. Indicator updates do nothing until setupWithViewPager has filled
 * tabViews, because they return while it is empty.
 */
package com.melsanor.usercenter.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.zenvetia.core.utils.AppUtils;
import com.melsanor.usercenter.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("AppCompatCustomView")
public final class SimpleTabLayout extends TabLayout {

    public final int selectedTextColor;
    public final int textColor;
    /**
     * Text sizes are in pixels, because every text view receives them with COMPLEX_UNIT_PX.
     */
    public final float textSize;
    /**
     * Gap in pixels between the bitmap's bottom edge and the layout's bottom edge, used by onDraw.
     */
    public final float indicatorBottomMargin;
    public final float selectedTextSize;
    /**
     * Extra end padding on the last tab's text. The indicator math subtracts half of it so the
     * bitmap centers over the text rather than over the padded box.
     */
    public final int lastTabPaddingEnd;
    public final int maxTabWidth;
    public boolean selectedBold;
    /**
     * Left x of the indicator bitmap in pixels, written by updateIndicatorPosition and read by
     * onDraw.
     */
    public int indicatorOffset;
    /**
     * Stays null when no indicatorSrc attribute is set, which turns off both drawing and indicator
     * updates.
     */
    public Bitmap indicatorBitmap;
    public WeakPageChangeListener pageChangeListener;
    public SoftTabSelectedListener tabSelectedListener;
    /**
     * One text view per tab, created in setupWithViewPager in tab order, so an index here is a
     * pager position.
     */
    public List<TextView> tabViews = new ArrayList<>();

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset attributes fall back to black selected text, gray normal text, 30 px text sizes,
        // zero margin, padding and width, and selectedBold false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleTabLayout);
        selectedTextColor = ta.getColor(R.styleable.SimpleTabLayout_tabSelectedTextColor, Color.BLACK);
        textColor = ta.getColor(R.styleable.SimpleTabLayout_tabTextColor, Color.GRAY);
        textSize = ta.getDimension(R.styleable.SimpleTabLayout_tabTextSize, 30);
        indicatorBottomMargin = ta.getDimension(R.styleable.SimpleTabLayout_indicatorBottomMargin, 0);
        selectedTextSize = ta.getDimension(R.styleable.SimpleTabLayout_tabSelectedTextSize, 30);
        lastTabPaddingEnd = ta.getDimensionPixelSize(R.styleable.SimpleTabLayout_tabLastTextPaddingEnd, 0);
        maxTabWidth = ta.getDimensionPixelSize(R.styleable.SimpleTabLayout_tabCustomMaxWidth, 0);
        selectedBold = ta.getBoolean(R.styleable.SimpleTabLayout_tabSelectedBold, false);
        int indicatorResId = ta.getResourceId(R.styleable.SimpleTabLayout_indicatorSrc, 0);
        if (indicatorResId != 0) {
            // Converted once here so onDraw can draw it directly on every frame.
            indicatorBitmap = AppUtils.drawableToBitmap(context.getResources().getDrawable(indicatorResId));
        }
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorBitmap != null) {
            // Drawn after the tabs so the bitmap sits on top. The y value puts its bottom
            // indicatorBottomMargin above the view's bottom; for example, height 100, bitmap
            // height 6 and margin 4 give y 90.
            canvas.drawBitmap(indicatorBitmap, indicatorOffset, getHeight() - indicatorBitmap.getHeight() - indicatorBottomMargin, null);
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The superclass builds the tabs from the adapter first, so getTabAt below returns the
        // tabs this method decorates.
        super.setupWithViewPager(viewPager);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // Listeners are created once per layout and reused on later setup calls.
        if (pageChangeListener == null) {
            pageChangeListener = new WeakPageChangeListener(this);
        }
        // Removing before adding keeps the same listener from being registered twice when setup
        // runs again on the same pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (tabSelectedListener == null) {
            tabSelectedListener = new SoftTabSelectedListener(this);
        }
        addOnTabSelectedListener(tabSelectedListener);
        // Cleared so a repeated setup replaces the old text views instead of appending to them.
        tabViews.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                TextView tv = new TextView(getContext());
                tv.setText(adapter.getPageTitle(i));
                // After setCustomView the text view has the tab's own view as its parent, which
                // the fixed-mode branch then pads.
                tab.setCustomView(tv);
                if (getTabMode() == MODE_FIXED) {
                    tv.setGravity(Gravity.CENTER);
                    ViewGroup parent = (ViewGroup) tv.getParent();
                    // Bottom padding equal to the bitmap height reserves room under the text so
                    // the indicator does not overlap it. With no bitmap the padding is zero.
                    parent.setPadding(0, 0, 0, indicatorBitmap == null ? 0 : indicatorBitmap.getHeight());
                }
                tabViews.add(tv);
                // Tab 0 starts in the selected style; later selection changes are handled by
                // tabSelectedListener.
                float ts = i == 0 ? selectedTextSize : textSize;
                tv.setTextColor(i == 0 ? selectedTextColor : textColor);
                tv.setMaxWidth(maxTabWidth);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                // Only the last tab gets the end padding that updateIndicatorPosition later
                // compensates for.
                if (i == adapter.getCount() - 1) {
                    tv.setPadding(0, 0, lastTabPaddingEnd, 0);
                }
                if (i == 0 && selectedBold) {
                    tv.getPaint().setFakeBoldText(true);
                }
            }
        }
    }

    /**
     * Called for every scroll callback of the pager. A nonzero offset means a swipe is in
     * progress, so the position is recomputed at once. An offset of zero, as when a page settles,
     * is deferred through post so it runs after pending UI work such as layout, when the tab
     * containers have their bounds.
     */
    public final void updateIndicator(int position, float positionOffset, int positionOffsetPixels) {
        if (indicatorBitmap == null || tabViews.isEmpty()) {
            return;
        }
        if (positionOffset != 0) {
            updateIndicatorPosition(position, positionOffset);
        } else {
            post(() -> updateIndicatorPosition(position, positionOffset));
        }
    }

    public final void updateIndicatorPosition(int position, float positionOffset) {
        View tabView = tabViews.get(position);
        ViewGroup container = (ViewGroup) tabView.getParent();
        // Center of the current tab's container minus half the bitmap width. For a container
        // spanning 200 to 400 and a 40 px bitmap, left is 280.
        int left = (container.getLeft() + container.getRight()) / 2 - indicatorBitmap.getWidth() / 2;
        // On the last tab there is no next tab to interpolate toward, so the bitmap is shifted
        // left by half the end padding. With padding 20, 280 becomes 270.
        if (position == tabViews.size() - 1 && positionOffset == 0) {
            indicatorOffset = left - lastTabPaddingEnd / 2;
            invalidate();
            return;
        }
        // 按滑动偏移量在当前 tab 与下一个 tab 的中心之间插值
        ViewGroup nextTab = (ViewGroup) tabViews.get(position + 1).getParent();
        // When the next tab is the last one, its end padding is taken off its right edge so the
        // target center matches its text, as in the branch above.
        int padding = (position == tabViews.size() - 2) ? lastTabPaddingEnd : 0;
        int nextLeft = (nextTab.getLeft() + nextTab.getRight() - padding) / 2 - indicatorBitmap.getWidth() / 2;
        // Linear blend by the scroll fraction: left 80, nextLeft 280 and offset 0.25 give 80 + 200
        // * 0.25 = 130.
        indicatorOffset = (int) (left + (nextLeft - left) * positionOffset);
        // Triggers onDraw with the new offset.
        invalidate();
    }

    /**
     * Forwards pager scrolls to the layout through a weak reference, so the pager's listener list
     * does not keep the layout reachable. Once the layout is collected, callbacks do nothing. Only
     * scroll events are used.
     */
    public static class WeakPageChangeListener implements ViewPager.OnPageChangeListener {

        public final WeakReference<SimpleTabLayout> layoutRef;

        public WeakPageChangeListener(SimpleTabLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            SimpleTabLayout layout = layoutRef.get();
            if (layout != null) {
                layout.updateIndicator(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

    /**
     * Restyles tab text views on selection changes, holding the layout through a soft reference
     * and doing nothing once it has been cleared. Only tabs whose custom view is a TextView are
     * touched.
     */
    public static class SoftTabSelectedListener implements OnTabSelectedListener {

        public final SoftReference<SimpleTabLayout> layoutRef;

        public SoftTabSelectedListener(SimpleTabLayout simpleTabLayout) {
            this.layoutRef = new SoftReference<>(simpleTabLayout);
        }
        @Override
        public void onTabSelected(Tab tab) {
            SimpleTabLayout layout = layoutRef.get();
            if (layout != null) {
                View root = tab.getCustomView();
                if (root instanceof TextView) {
                    TextView tv = (TextView) root;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.selectedTextSize);
                    tv.setTextColor(layout.selectedTextColor);
                    if (layout.selectedBold) {
                        tv.getPaint().setFakeBoldText(true);
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
            SimpleTabLayout layout = layoutRef.get();
            if (layout != null) {
                View root = tab.getCustomView();
                if (root instanceof TextView) {
                    TextView tv = (TextView) root;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.textSize);
                    tv.setTextColor(layout.textColor);
                    // Bold is cleared only when the selected style uses it, mirroring
                    // onTabSelected.
                    if (layout.selectedBold) {
                        tv.getPaint().setFakeBoldText(false);
                    }
                }
            }
        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }
}

/*
 * Drives a BannerV with three pages through simulated time. It checks that the banner turns pages
 * by itself, wraps from the last page back to the first, and stops turning while a finger is down.
 * The pager's item numbers include a leading extra slot, so the first real page is item 1.
 */
package com.zenvetia.core.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BannerVTest {

    /**
     * A minimal adapter: three pages, each a TextView labelled with its position.
     */
    private static class Pages extends BannerV.BaseBannerAdapter<BannerV.PageHolder> {
        @Override
        public int getRealCount() {
            return 3;
        }

        @Override
        public BannerV.PageHolder onCreateViewHolder(ViewGroup container, int itemViewType) {
            BannerV.PageHolder holder = new BannerV.PageHolder();
            holder.view = new TextView(container.getContext());
            return holder;
        }

        @Override
        public void bindViewHolder(BannerV.PageHolder holder, int position) {
            ((TextView) holder.view).setText("page " + position);
        }
    }

    /** Lets time pass with a display that draws a frame every 16 ms, so that the pager's scrolling ends. */
    private static void showFor(ViewPager pager, long millis) {
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
    }

    @Test
    public void anAttachedBannerTurnsItsPagesAndWrapsAround() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerV banner = new BannerV(activity);
        activity.setContentView(banner);
        banner.setAdapter(new Pages());
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(1, pager.getCurrentItem()); // the first real page

        // The assertions expect one turn within 3100 ms, from item 1 to 2. In the next 6100 ms
        // they expect two more: to item 3, the last real page, then onto the copy of the first
        // page, which leaves the pager at item 1.
        showFor(pager, 3100);
        assertEquals(2, pager.getCurrentItem());
        showFor(pager, 6100); // past the last real page onto the copy of the first
        assertEquals(1, pager.getCurrentItem());

        // A DOWN event with no matching UP keeps the finger held for the rest of the test.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        showFor(pager, 9000); // held by the finger: no turning
        assertEquals(1, pager.getCurrentItem());
    }
}

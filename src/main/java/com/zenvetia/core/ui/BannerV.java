/*
 * Carousel that wraps a ViewPager and loops endlessly over the pages of a BaseBannerAdapter. When
 * there is more than one real page, the adapter adds a copy of the last page in front and a copy
 * of the first page at the end. When scrolling settles on one of these copies, a page listener
 * jumps without animation to the matching real page. Auto-scroll works through a Handler message
 * that advances one page after scrollIntervalMs. Each page change schedules the next message. A
 * finger on the view cancels it, and so does leaving the window, which also clears the running
 * flag. A swapped-in Scroller makes every page change animate over a fixed duration.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.core.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BannerV extends FrameLayout {

    /**
     * Holds a page's root view. The adapter maps that view back to its holder so a recycled view
     * can be bound again.
     */
    public static class PageHolder {
        public View view;
    }

    /**
     * 走RecyclerView缓存利用的思路, 实现{@link ViewPager}多视图缓存
     * <p>
     * {@link #destroyItem(ViewGroup, int, Object)}时, 把{@link View}缓存起来
     * {@link #instantiateItem(ViewGroup, int)}时, 优选重用缓存中的{@link View}, 其次才{@link #onCreateViewHolder(ViewGroup, int)}创建,
     * 注意每次都重新{@link #bindViewHolder(PageHolder, int)}
     */
    public static abstract class BaseBannerAdapter<VH extends PageHolder> extends PagerAdapter {

        /**
         * 缓存废置的视图
         */
        private final SparseArray<List<View>> scrapViews = new SparseArray<>();
        /**
         * 保存{@link View} -> {@link PageHolder}关系, 用于重用视图之间切换
         */
        private final Map<View, VH> viewHolders = new HashMap<>();

        /**
         * Number of real pages. getCount adds the two looping copies on top of it.
         */
        public abstract int getRealCount();

        /**
         * Every page shares view type 0 unless this is overridden. Scrapped views are pooled
         * separately per type.
         */
        protected int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // Maps a pager position to a real index. With 3 real pages getCount is 5, so position
            // 0 maps to 2, positions 1 to 3 map to 0 to 2, and position 4 maps to 0.
            final int pos = getPreviousPosition(position);
            final int viewType = getItemViewType(pos);
            final List<View> scrapViewList = scrapViews.get(viewType);
            // A pooled view is reused only when the pool for this type holds at least two. One
            // scrapped view therefore always stays behind, and with a single pooled view a new
            // holder is created instead.
            if (scrapViewList == null || scrapViewList.size() <= 1) {
                // 没有足够可复用的视图, 则创建新视图
                final VH viewHolder = onCreateViewHolder(container, viewType);
                view = viewHolder.view;
                // Only views made here enter the map, so every view later taken from a scrap pool
                // has a holder to bind.
                viewHolders.put(view, viewHolder);
            } else {
                view = scrapViewList.get(0);
                scrapViewList.remove(view);
            }
            // 每次切换的时候, 都要重新绑定
            bindViewHolder(viewHolders.get(view), pos);
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The removed view goes into the pool for the type of its real index, where
            // instantiateItem takes from the head of the list.
            View view = (View) object;
            container.removeView(view);
            final int pos = getPreviousPosition(position);
            final int viewType = getItemViewType(pos);
            List<View> toScrapViewList = scrapViews.get(viewType);
            if (toScrapViewList == null) {
                toScrapViewList = new LinkedList<>();
                toScrapViewList.add(view);
                scrapViews.put(viewType, toScrapViewList);
            } else {
                toScrapViewList.add(view);
            }
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public final int getCount() {
            final int realCount = getRealCount();
            // With 3 real pages the pager holds 5 positions: a copy of real page 2, then pages 0,
            // 1, 2, then a copy of page 0. With zero or one page there are no copies and no
            // looping.
            if (realCount > 1) {
                return realCount + 2;
            }
            return realCount;
        }

        @Override
        public final int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so each
            // one is bound again.
            return POSITION_NONE;
        }

        private int getPreviousPosition(int position) {
            if (position == getCount() - 1) {
                return 0;
            } else if (position == 0) {
                return getRealCount() - 1;
            } else {
                return position - 1;
            }
        }

        public abstract VH onCreateViewHolder(ViewGroup container, int itemViewType);

        public abstract void bindViewHolder(VH holder, int position);
    }

    /**
     * Ignores any requested duration, so every ViewPager page scroll lasts 700 ms.
     */
    private static class FixedDurationScroller extends Scroller {
        FixedDurationScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, 700);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Sends the four-argument call through the override above, so it also takes 700 ms.
            startScroll(startX, startY, dx, dy, 700);
        }
    }

    /**
     * Holds the pager weakly so that a queued message does not keep a detached pager alive.
     */
    private static class AutoScrollHandler extends Handler {
        private WeakReference<ViewPager> pagerRef;

        AutoScrollHandler(ViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one scheduleNext sends. It moves one page forward with
            // animation, and the page listener handles wrapping off the end copy.
            if (msg.what == 1) {
                ViewPager viewPager = pagerRef.get();
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        }
    }

    private Handler handler;
    /**
     * 滚动一页的时间, 单位毫秒
     */
    private final long scrollIntervalMs;
    private ViewPager viewPager;
    /**
     * 是否手指触屏中
     */
    private boolean touching;
    /**
     * 自动滚动是否运行
     */
    private boolean running;

    public BannerV(@NonNull Context context) {
        this(context, null);
    }

    public BannerV(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerV(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        boolean useInRecyclerView = false;

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerV);
        useInRecyclerView = ta.getBoolean(R.styleable.BannerV_useInRecyclerView, false);
        // Auto-scroll delay in milliseconds, 3000 when the attribute is absent.
        scrollIntervalMs = (long) ta.getInt(R.styleable.BannerV_autoScrollTime, 3000);
        ta.recycle();

        if (useInRecyclerView) {
            // 与RecyclerView结合使用
            viewPager = new BannerViewPagerInRecyclerView(context);
        } else {
            viewPager = new ViewPager(context);
        }
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Created after the pager is chosen so the handler points at the pager actually added to
        // this layout.
        handler = new AutoScrollHandler(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 每翻一页, 重新安排下一次自动滚动
                if (running) {
                    // scheduleNext first clears any pending message, so both manual swipes and
                    // automatic moves restart the full countdown.
                    scheduleNext();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滚到首尾的假页时, 无动画跳回对应的真实页
                PagerAdapter adapter = viewPager.getAdapter();
                // Acts only once scrolling is idle, so the animation finishes on the copy before
                // the jump. With 5 positions, settling on 0 jumps to 3, which is real page 2, and
                // settling on 4 jumps to 1, which is real page 0.
                if (state == ViewPager.SCROLL_STATE_IDLE && adapter != null && adapter.getCount() > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(adapter.getCount() - 2, false);
                    } else if (current == adapter.getCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });

        try {
            // 修改viewPager切换动画时间
            Field field = ViewPager.class.getDeclaredField("mScroller");
            FixedDurationScroller fixedDurationScroller = new FixedDurationScroller(context);
            field.setAccessible(true);
            field.set(viewPager, fixedDurationScroller);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * 设置页面, 多于一页时从第一个真实页开始
     */
    public void setAdapter(BaseBannerAdapter<?> adapter) {
        viewPager.setAdapter(adapter);
        // With several pages, position 0 is the front copy, so the pager starts on position 1, the
        // first real page.
        if (adapter.getRealCount() > 1) {
            viewPager.setCurrentItem(1, false);
        }
        // Only schedules something once the view is attached, because startAutoScroll checks
        // running.
        startAutoScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running must be true before startAutoScroll, which does nothing otherwise.
        running = true;
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing running stops onPageSelected from scheduling again, and stopAutoScroll drops
        // the pending message before the view leaves the window.
        running = false;
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 自动滚动下一页
     */
    private void scheduleNext() {
        // While a finger is down no advance is queued. ACTION_UP or ACTION_CANCEL restarts it
        // through startAutoScroll.
        if (touching) {
            return;
        }
        // Removing all pending messages keeps at most one advance queued.
        handler.removeCallbacksAndMessages(null);
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessageDelayed(msg, scrollIntervalMs);
    }

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        if (running) {
            scheduleNext();
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // A null token removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watching touches in dispatchTouchEvent sees them even when the pager or a child consumes
        // them, and every event is still passed on to super.
        switch (ev.getActionMasked()) {
            // 手指按下时, 停止自动滚动
            case MotionEvent.ACTION_DOWN:
                touching = true;
                stopAutoScroll();
                break;
            // 手指抬起/点击事件被取消, 需要重新开始自动滚动
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                startAutoScroll();
                break;
            // 手指正在移动, 仍视为触屏中
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            default: // 啥事不干
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

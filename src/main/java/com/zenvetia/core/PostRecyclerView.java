/*
 * A pull-to-refresh RecyclerView wrapper that estimates, in pixels, how far its content has
 * scrolled and reports that to registered listeners. At construction it gives the inner
 * RecyclerView a LinearLayoutManager and adds one scroll listener. On each scroll, that listener
 * reads the first visible position and item counts from the layout manager and records the first
 * child's height and top under that position. It then calls getScrollHeight to sum the recorded
 * heights above that position and subtract the current top. Scroll-state changes go unchanged to a
 * second list of listeners.
 */
package com.zenvetia.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PostRecyclerView extends PullToRefreshRecyclerView {

    /**
     * Height and top of each item seen as the first visible one, keyed by adapter position; unseen
     * positions count as zero height.
     */
    private SparseArray<PostRecyclerChildMetrics> childMetrics =
        new SparseArray<>(0);
    private int firstVisiblePosition = 0;
    private List<PostRecyclerScrollStateListener> scrollStateListeners =
        new ArrayList<>();
    /**
     * Listeners fed by onScrolled; addScrollNearEndListener appends here and allows duplicates and
     * nulls, though null entries are skipped when notifying.
     */
    private List<ScrollNearEndListener> scrollListeners =
        new ArrayList<>();

    static class PostRecyclerChildMetrics {
        int height = 0;
        int top = 0;
    }

    public interface ScrollNearEndListener {
        void onScrolled2(PostRecyclerView recyclerView,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount,
                         int scrollY);
    }

    public interface PostRecyclerScrollStateListener {
        void onScrollStateChanged2(PostRecyclerView recyclerView, int scrollState);
    }

    public PostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener(context);
    }

    public void addScrollNearEndListener(ScrollNearEndListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Example: items 0 to 2 recorded at 50 px each, and item 3 first with top -20, gives 150 + 20
     * = 170.
     */
    public int getScrollHeight() {
        int result = 0;
        for (int i = 0; i < firstVisiblePosition; i++) {
            PostRecyclerChildMetrics metrics = childMetrics.get(i);
            result += metrics != null ? metrics.height : 0;
        }

        PostRecyclerChildMetrics firstMetrics =
            childMetrics.get(firstVisiblePosition);
        if (firstMetrics == null) {
            firstMetrics = new PostRecyclerChildMetrics();
        }
        result -= firstMetrics.top;

        return result;
    }

    /**
     * A null adapter is ignored, so this method cannot be used to detach the current adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (getRefreshableView() == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        getRefreshableView().setAdapter(adapter);
    }

    private void initScrollListener(final Context context) {
        // The scroll callback only works with a LinearLayoutManager, so one is installed before
        // the listener is added.
        getRefreshableView().setLayoutManager(
            new LinearLayoutManager(context)
        );
        getRefreshableView().addOnScrollListener(
          new RecyclerView.OnScrollListener() {
              @Override
              public void onScrolled(RecyclerView recyclerView,
                                     int dx,
                                     int dy) {
                  // Without listeners the method returns early and records no metrics.
                  if (scrollListeners == null || scrollListeners.size() < 1) {
                      return;
                  }
                  RecyclerView.LayoutManager lm =
                      recyclerView.getLayoutManager();
                  // If the layout manager is later replaced with a non-linear one, listeners stop
                  // receiving scroll updates.
                  if (lm instanceof LinearLayoutManager) {
                      LinearLayoutManager llm = (LinearLayoutManager)lm;
                      // On an empty list this is RecyclerView.NO_POSITION (-1); there is then no
                      // child 0, so the scroll height stays 0.
                      firstVisiblePosition =
                          llm.findFirstVisibleItemPosition();
                      // This counts the children currently attached, which may include partly
                      // visible items.
                      int visibleItemCount = llm.getChildCount();
                      int totalItemCount = llm.getItemCount();

                      int scrollHeight = 0;
                      View childView = recyclerView.getChildAt(0);
                      if (childView != null) {
                          PostRecyclerChildMetrics metrics =
                              childMetrics.get(firstVisiblePosition);
                          if (metrics == null) {
                              metrics = new PostRecyclerChildMetrics();
                          }
                          metrics.height = childView.getHeight();
                          metrics.top = childView.getTop();
                          // append adds or replaces the entry for this position.
                          childMetrics.append(firstVisiblePosition, metrics);
                          scrollHeight = getScrollHeight();
                      }

                      for (ScrollNearEndListener l : scrollListeners) {
                          if (l == null) {
                              continue;
                          }
                          // The position and counts come from the layout manager, not from the
                          // scroll deltas dx and dy.
                          l.onScrolled2(PostRecyclerView.this,
                                firstVisiblePosition,
                                visibleItemCount,
                                totalItemCount,
                                scrollHeight);
                      }
                  }
              }

              @Override
              public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                  if (scrollStateListeners == null || scrollStateListeners.size() < 1) {
                      return;
                  }
                  for (PostRecyclerScrollStateListener l : scrollStateListeners) {
                      if (l == null) {
                          continue;
                      }
                      // newState is one of RecyclerView's SCROLL_STATE constants and is passed on
                      // unchanged.
                      l.onScrollStateChanged2(PostRecyclerView.this, newState);
                  }
              }
          }
        );
    }
}

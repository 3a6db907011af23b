/*
 * A pull-to-refresh list view that estimates, in pixels, how far its content has scrolled and
 * hands that figure to its own scroll listeners along with the usual scroll arguments. At
 * construction it installs one scroll listener on the base view. Each scroll records the height
 * and top of the first visible row under its adapter position in a sparse array. getScrollHeight
 * then adds up the recorded heights above that row and subtracts its top. Scroll-state changes go
 * unchanged to a second list of listeners.
 */
package com.zenvetia.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PostListView extends PullToRefreshListView {

    /**
     * Height and top of each row seen as the first visible one, keyed by adapter position; rows
     * never seen in that spot count as zero height.
     */
    private SparseArray<PostListChildMetrics> childMetrics =
        new SparseArray<>(0);
    /**
     * First visible adapter position from the last scroll that had listeners.
     */
    private int firstVisiblePosition = 0;
    private List<PostListScrollStateListener> scrollStateListeners =
        new ArrayList<>();
    private List<PostListScrollListener> scrollListeners =
        new ArrayList<>();

    static class PostListChildMetrics {
        int height = 0;
        int top = 0;
    }

    public interface PostListScrollListener {
        void onScroll2(AbsListView view,
                       int firstVisibleItem,
                       int visibleItemCount,
                       int totalItemCount,
                       int scrollY);
    }

    public interface PostListScrollStateListener {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public PostListView(Context context) {
        super(context);
        initScrollListener(context);
    }

    public PostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener(context);
    }

    /**
     * Example: rows 0 and 1 recorded at 100 px each, and row 2 first visible with top -30, gives
     * 100 + 100 - (-30) = 230.
     */
    public int getScrollHeight() {
        int result = 0;
        for (int i = 0; i < firstVisiblePosition; i++) {
            PostListChildMetrics metrics = childMetrics.get(i);
            result += metrics != null ? metrics.height : 0;
        }

        PostListChildMetrics firstMetrics =
            childMetrics.get(firstVisiblePosition);
        // A position with no record counts as top 0, so the result is just the sum of the rows
        // above.
        if (firstMetrics == null) {
            firstMetrics = new PostListChildMetrics();
        }
        result -= firstMetrics.top;

        return result;
    }

    private void initScrollListener(final Context context) {
        super.setOnScrollListener(
                new OnScrollListener() {
                    @Override
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem,
                                         int visibleItemCount,
                                         int totalItemCount) {
                        // With no listeners the method returns before recording, so metrics only
                        // build up while someone listens.
                        if (scrollListeners == null || scrollListeners.size() < 1) {
                            return;
                        }
                        firstVisiblePosition = firstVisibleItem;
                        int scrollHeight = 0;
                        // Child 0 is the first visible row; its top goes negative as it slides off
                        // the top edge.
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            PostListChildMetrics metrics =
                                childMetrics.get(firstVisibleItem);
                            if (metrics == null) {
                                metrics = new PostListChildMetrics();
                            }
                            metrics.height = childView.getHeight();
                            metrics.top = childView.getTop();
                            // append adds or replaces the entry for this position, so each row
                            // keeps only its latest height and top.
                            childMetrics.append(firstVisibleItem, metrics);
                            scrollHeight = getScrollHeight();
                        }
                        // An empty list view has no child 0, so listeners then get a scroll height
                        // of 0.
                        for (PostListScrollListener l : PostListView.this.scrollListeners) {
                            if (l == null) {
                                continue;
                            }
                            l.onScroll2(view, firstVisibleItem, visibleItemCount, totalItemCount, scrollHeight);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollStateListeners == null || scrollStateListeners.size() < 1) {
                            return;
                        }
                        // Null entries are skipped rather than stopping the loop.
                        for (PostListScrollStateListener l : PostListView.this.scrollStateListeners) {
                            if (l == null) {
                                continue;
                            }
                            l.onScrollStateChanged(view, scrollState);
                        }
                    }
                }
        );
    }
}

/*
 * Wraps a ListView in the pull-to-refresh base and reports when the list sits at its top or bottom
 * edge, so that a pull can begin there. Each constructor registers this class as the list's only
 * scroll listener. Scroll events then pass on to the single external listener stored by
 * setOnScrollListener. Calling setOnScrollListener on the inner ListView itself would replace this
 * relay, and the stored listener would stop receiving events.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 包裹 ListView 的下拉刷新控件
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements OnScrollListener {

    /**
     * Holds the caller's listener. While it is null, scroll events stop at this class.
     */
    private OnScrollListener onScrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // With the platform's standard list id, a lookup by android.R.id.list finds this view.
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * The listener is only stored, not handed to the ListView, because the ListView's own slot
     * must keep pointing at this class for the relay to work.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list has nothing to scroll, so a pull may start at once.
        if (listView.getCount() == 0) {
            return true;
        }
        // The list is ready only when the first item is shown and its top is not above the top
        // padding. For example, with paddingTop 8, a first child at top 8 passes, while one at top
        // 3 is partly scrolled off and fails. A missing child, as before the first layout, also
        // fails.
        if (listView.getFirstVisiblePosition() <= 0) {
            View first = listView.getChildAt(0);
            return first != null && first.getTop() >= listView.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        if (count == 0) {
            return true;
        }
        int lastVisible = listView.getLastVisiblePosition();
        if (lastVisible >= count - 1) {
            // The child index is relative to the first visible position. For example, with 20
            // items, first visible 15 and last visible 19, child 4 is the last item. It passes
            // only if its bottom is at or above the height minus the bottom padding.
            View last = listView.getChildAt(lastVisible - listView.getFirstVisiblePosition());
            return last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
        }
        return false;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }
}

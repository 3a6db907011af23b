/*
 * Base fragment that shows one pull-to-refresh recycler view with pulling disabled. It loads data
 * once, only when the fragment is visible and its activity is created, and asks the subclass for
 * more as the list nears its end. The view is built once and kept across view destruction, being
 * removed from its old parent so it can be returned again. Subclasses supply lazyLoad, loadMore
 * and, optionally, a background color.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.R;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;

public abstract class SimpleViewFragment extends BaseFragment implements
        PostRecyclerView.ScrollNearEndListener {

    private PostRecyclerView recyclerView;

    private boolean isViewCreated;

    private boolean isVisibleToUser;

    /**
     * Once true, lazyLoad is not called again for this instance, even after the view is rebuilt.
     */
    private boolean isDataLoaded;

    @Override
    public void onScrolled2(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
        RecyclerView.Adapter adapter = recyclerView.getRefreshableView().getAdapter();
        if (adapter == null) {
            return;
        }
        // The adapter must be a BaseRecyclerAdapter; any other type makes this cast throw
        // ClassCastException.
        BaseRecyclerAdapter base = (BaseRecyclerAdapter) adapter;
        int headerFooterCount = base.getHeaderCount() + base.getFooterCount();
        // Skips lists holding only headers and footers, so an empty list never triggers loading.
        if (totalItemCount <= headerFooterCount) {
            return;
        }
        // Items below the visible window: total 30, first 20 and visible 7 leave 3, under 5, so
        // loadMore runs. It runs on every scroll event in that zone, so loadMore must cope with
        // repeat calls.
        int last = totalItemCount - firstVisibleItem - visibleItemCount;
        if (last >= 5) {
            return;
        }
        loadMore();
    }

    protected abstract void lazyLoad();

    protected abstract void loadMore();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        loadDataIfReady();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same view is returned after onDestroyView, so list contents and scroll position
        // carry over.
        if (recyclerView == null) {
            View v = inflater.inflate(R.layout.fragment_simple_view_single_recycler_view, container, false);
            PostRecyclerView view = (PostRecyclerView) v.findViewById(R.id.recyclerView);
            view.setBackgroundColor(getBackgroundColor());
            view.setMode(PullToRefreshBase.Mode.DISABLED);
            view.addScrollNearEndListener(this);
            recyclerView = view;
        }
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing it from the old container lets onCreateView hand the same view to a new
        // container, which would reject a view that already has a parent.
        ViewParent parent = recyclerView != null ? recyclerView.getParent() : null;
        if (parent != null) {
            ((ViewGroup) parent).removeView(recyclerView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        loadDataIfReady();
    }

    @ColorInt
    protected int getBackgroundColor() {
        return 0;
    }

    private void loadDataIfReady() {
        // Both lifecycle paths call this, so their order does not matter; whichever sets the last
        // flag triggers the load.
        boolean ready = isVisibleToUser && isViewCreated && !isDataLoaded;
        if (ready) {
            lazyLoad();
            isDataLoaded = true;
        }
    }
}

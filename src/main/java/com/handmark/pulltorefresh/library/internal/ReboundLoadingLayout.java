/*
 * A pull-to-refresh loading layout that inflates the rebound vertical layout and names no default
 * drawable. It passes its constructor arguments to LoadingLayout and leaves every drawable, pull,
 * reset, refresh and release hook empty, so the indicator does not change whatever state the base
 * class reports.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

/**
 * Loading layout without a drawable; all state hooks are no-ops.
 */
public class ReboundLoadingLayout extends LoadingLayout {

    public ReboundLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    protected int getVerticalLayoutID() {
        // The base class inflates this resource for the indicator.
        return R.layout.rebound_loading_vertical;
    }

    @Override
    protected int getDefaultDrawableResId() {
        // Zero is never a valid Android resource id, so no default image is named.
        return 0;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
    }

    @Override
    protected void resetImpl() {
    }

    @Override
    protected void refreshingImpl() {
    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void releaseToRefreshImpl() {
    }


}

package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

/**
 * 默认加载布局：文字提示，刷新时显示进度圈，拉动时图标随拉动距离旋转
 */
public class RotateLoadingLayout extends LoadingLayout {

    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    protected int getVerticalLayoutID() {
        return R.layout.pull_to_refresh_header_vertical;
    }

    @Override
    protected int getDefaultDrawableResId() {
        return 0;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        if (mHeaderImage != null) {
            mHeaderImage.setRotation(scaleOfLayout * 90f);
        }
    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void refreshingImpl() {
        if (mHeaderImage != null) {
            mHeaderImage.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    @Override
    protected void resetImpl() {
        if (mHeaderImage != null) {
            mHeaderImage.setRotation(0f);
            mHeaderImage.setVisibility(VISIBLE);
        }
    }
}

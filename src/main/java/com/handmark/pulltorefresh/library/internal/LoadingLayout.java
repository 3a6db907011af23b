/*
 * Base view for the header or footer shown during a pull. It maps the pull states to label text,
 * progress visibility and subclass hooks. pullToRefresh, releaseToRefresh, refreshing and reset
 * each set the label first and then call their matching hook. The constructor inflates the
 * subclass layout, chooses the label strings by mode, installs the default image and ends with
 * reset. getVerticalLayoutID, getDefaultDrawableResId, onLoadingDrawableSet and resetImpl
 * therefore run before any subclass field initializer, so those overrides must not rely on
 * subclass fields.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

/**
 * 下拉刷新的头部 / 尾部加载布局。布局由子类的 {@link #getVerticalLayoutID()} 给出，
 * 其中可含 pull_to_refresh_text、pull_to_refresh_image、pull_to_refresh_progress，各状态的动画由子类实现。
 */
public abstract class LoadingLayout extends FrameLayout {

    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;

    /**
     * The text, image and progress views are looked up by id and are null when the layout lacks
     * them. Every use of them in this class checks for null first.
     */
    private final TextView headerText;
    protected final ImageView mHeaderImage;
    protected final View mHeaderProgress;

    private final CharSequence pullLabel;
    private final CharSequence refreshingLabel;
    private final CharSequence releaseLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;

        LayoutInflater.from(context).inflate(getVerticalLayoutID(), this);
        headerText = findViewById(R.id.pull_to_refresh_text);
        mHeaderImage = findViewById(R.id.pull_to_refresh_image);
        mHeaderProgress = findViewById(R.id.pull_to_refresh_progress);

        // Only PULL_FROM_END gets the bottom strings; any other mode uses the top strings.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
        } else {
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        }

        int drawableResId = getDefaultDrawableResId();
        // A value of 0 means there is no default drawable, so neither the image view nor
        // onLoadingDrawableSet is touched.
        if (drawableResId != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
            if (mHeaderImage != null) {
                mHeaderImage.setImageDrawable(drawable);
            }
            onLoadingDrawableSet(drawable);
        }
        // Leaves the view in its starting state: pull label shown and progress hidden, before the
        // first real state change.
        reset();
    }

    /**
     * 头部在滚动方向上的尺寸
     */
    public final int getContentSize() {
        // Returns the width for horizontal scrolling and the height otherwise. It is 0 until the
        // first layout pass has run.
        return mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? getWidth() : getHeight();
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        setLabel(pullLabel);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        setLabel(releaseLabel);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        setLabel(refreshingLabel);
        if (mHeaderProgress != null) {
            mHeaderProgress.setVisibility(View.VISIBLE);
        }
        refreshingImpl();
    }

    public final void reset() {
        setLabel(pullLabel);
        if (mHeaderProgress != null) {
            mHeaderProgress.setVisibility(View.GONE);
        }
        resetImpl();
    }

    private void setLabel(CharSequence label) {
        if (headerText != null) {
            headerText.setText(label);
        }
    }

    protected abstract int getVerticalLayoutID();

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}

/*
 * Horizontally scrolling container that inflates its layout into itself and binds the views-count
 * text and image area fields through ButterKnife. When created with a FragmentActivity context, it
 * observes that activity's lifecycle and removes all its child views on destroy. With any other
 * context, no observer is registered and the children stay.
 */
package com.melsanor.usercenter.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;

import com.melsanor.usercenter.R;

public final class VerticalLiveHeadPortraitArea extends HorizontalScrollView implements LifecycleObserver {

    public TextView viewsCount;
    public FrameLayout imageArea;

    public VerticalLiveHeadPortraitArea(@NonNull Context context) {
        this(context, null);
    }

    public VerticalLiveHeadPortraitArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLiveHeadPortraitArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The check is on the context object itself, so a wrapper around an activity does not
        // match.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
        LayoutInflater.from(context).inflate(R.layout.layout_vertical_head_portrait, this, true);
        ButterKnife.bind(this, this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        removeAllViews();
    }
}

package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zenvetia.core.R;
import com.zenvetia.core.utils.AppUtils;

public final class BannerSimpleIndicator extends FrameLayout {
    public BannerSimpleIndicator(Context context) {
        this(context, null);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerSimpleIndicator);
        final int normalIndicatorResId = ta.getResourceId(R.styleable.BannerSimpleIndicator_indicator_normal,
                R.drawable.shape_15_corner_005df1);
        final int selectIndicatorResId = ta.getResourceId(R.styleable.BannerSimpleIndicator_indicator_select,
                R.drawable.shape_15_corner_005df1);
        final float indicatorMargin = ta.getDimension(R.styleable.BannerSimpleIndicator_indicator_margin, AppUtils.dpToPx(context, 5.0F));
        final boolean animEnabled = ta.getBoolean(R.styleable.BannerSimpleIndicator_indicator_anim, true);
        ta.recycle();
    }

    public BannerSimpleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public BannerSimpleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }
}

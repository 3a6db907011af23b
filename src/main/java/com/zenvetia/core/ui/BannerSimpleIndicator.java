/*
 * A FrameLayout whose constructors all reach the three-argument one, which reads the
 * BannerSimpleIndicator styled attributes from the layout and recycles them straight away. No
 * attribute value is kept or applied.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zenvetia.core.R;

public final class BannerSimpleIndicator extends FrameLayout {
    public BannerSimpleIndicator(Context context) {
        this(context, null);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerSimpleIndicator);
        // After recycle the TypedArray goes back to a shared pool, so any attribute read must come
        // before this call.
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

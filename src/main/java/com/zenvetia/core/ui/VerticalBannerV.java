/*
 * A FrameLayout with no behaviour of its own. Its constructors chain down to the three-argument
 * super constructor, so it can be inflated from XML or built in code.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VerticalBannerV extends FrameLayout {

    public VerticalBannerV(@NonNull Context context) {
        this(context, null);
    }

    public VerticalBannerV(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A defStyleAttr of 0 applies no default style attribute.
        this(context, attrs, 0);
    }

    public VerticalBannerV(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Draws solid dividers between items of a RecyclerView that uses a LinearLayoutManager, vertical
 * or horizontal. Settings come from a Builder and are fixed once built. For each item,
 * getItemOffsets reserves dividerSize pixels after it. onDraw then paints a rectangle of the same
 * size into that gap for each attached child. Other layout managers get neither space nor
 * dividers. The last adapter position can be left without a divider through setShowLast(false).
 */
package com.zenvetia.core.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap's thickness in pixels: its height in vertical lists and its width in horizontal
     * ones, used both for the offset and for the drawn rectangle.
     */
    private final int dividerSize;
    private final Paint paint;

    /**
     * These insets shorten only the drawn line, not the reserved space; left and right apply to
     * vertical lists, top and bottom to horizontal ones.
     */
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * Builder has no setters for these two, so they stay at its default 0.
     */
    private final int paddingTop;
    private final int paddingBottom;

    /**
     * When false, the item at the last adapter position gets neither an offset nor a drawn
     * divider.
     */
    private final boolean includeLastDivider;

    /**
     * Builder defaults give a 2 px gray divider, no insets, and a divider after the last item.
     */
    public SimpleItemDecoration() {
        this(new Builder());
    }

    private SimpleItemDecoration(Builder builder) {
        dividerSize = builder.dividerSize;
        paddingLeft = builder.paddingLeft;
        paddingRight = builder.paddingRight;
        includeLastDivider = builder.includeLastDivider;
        paddingTop = builder.paddingTop;
        paddingBottom = builder.paddingBottom;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The super call has already zeroed outRect, so other layout managers reserve no space.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        if (lm.getOrientation() == LinearLayoutManager.VERTICAL) {
            int position = lm.getPosition(view);
            // With 5 items and showLast false, positions 0 to 3 get bottom = dividerSize and
            // position 4 gets 0.
            outRect.bottom = dividerSize;
            // 如果是最后一行且不包括最后一行分割线
            if (position == lm.getItemCount() - 1 && !includeLastDivider) {
                outRect.bottom = 0;
            }
        }
        if (lm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            int position = lm.getPosition(view);
            // Horizontal lists reserve the gap on each item's right edge instead.
            outRect.right = dividerSize;
            // 如果是最后一行且不包括最后一行分割线
            if (position == lm.getItemCount() - 1 && !includeLastDivider) {
                outRect.right = 0;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager lm_ = parent.getLayoutManager();
        if (!(lm_ instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) lm_;
        // Only currently attached children are visited, so dividers are drawn just for items that
        // are laid out.
        int childCount = lm.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = lm.getChildAt(i);
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            switch (lm.getOrientation()) {
                case LinearLayoutManager.HORIZONTAL:
                    // The bar fills the reserved right-hand gap and spans the parent's height
                    // inside its padding and the top and bottom insets.
                    left = child.getRight();
                    right = child.getRight() + dividerSize;
                    top = parent.getPaddingTop() + paddingTop;
                    bottom = parent.getHeight() - parent.getPaddingBottom() - paddingBottom;
                    break;
                case LinearLayoutManager.VERTICAL:
                    // With width 1080, no parent padding, paddingLeft 32, child bottom 200 and
                    // size 2, the rectangle covers x 32..1080 and y 200..202.
                    left = parent.getPaddingLeft() + paddingLeft;
                    right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
                    top = child.getBottom();
                    bottom = child.getBottom() + dividerSize;
                    break;
            }
            // This skip matches the zero offset that getItemOffsets gives the last item.
            if (lm.getPosition(child) == lm.getItemCount() - 1 && !includeLastDivider) {
                continue;
            }
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    public static class Builder {

        private int dividerSize;
        private int color;

        private int paddingLeft;
        private int paddingRight;
        private int paddingTop;
        private int paddingBottom;
        private boolean includeLastDivider;

        public Builder() {
            dividerSize = 2;
            color = Color.GRAY;
            paddingLeft = 0;
            paddingRight = 0;
            paddingTop = 0;
            paddingBottom = 0;
            includeLastDivider = true;
        }

        /**
         * Sets dividerSize, which acts as a width when the list is horizontal.
         */
        public Builder setDividerHeight(int dividerHeight) {
            this.dividerSize = dividerHeight;
            return this;
        }

        public Builder setShowLast(boolean showLast) {
            this.includeLastDivider = showLast;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * Takes a color int such as Color.GRAY, not a resource id.
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public SimpleItemDecoration build() {
            return new SimpleItemDecoration(this);
        }
    }
}

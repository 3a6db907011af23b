/*
 * Draws a single red rounded bar, 25dp wide and 2dp tall, centred across the drawable's bounds and
 * sitting 3dp above their bottom edge; every size is converted from dp to pixels once, in the
 * constructor.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.core.utils.AppUtils;

public class BadgeDrawable extends Drawable {
    private Paint paint = new Paint();
    private float verticalInset;//圆角矩形高度
    private float bottomMargin;//距离底部的距离
    private float badgeWidth;//圆角矩形宽度
    private float cornerRadius;//圆角矩形圆角半径

    public BadgeDrawable(Context context) {
        paint.setColor(Color.parseColor("#CE0000"));//背景色
        verticalInset = AppUtils.dpToPx(context, 2);
        bottomMargin = AppUtils.dpToPx(context, 3);
        badgeWidth = AppUtils.dpToPx(context, 25);
        cornerRadius = AppUtils.dpToPx(context, 50);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        //获取尺寸边界
        Rect bounds = getBounds();
        // The spare width is split evenly between the two sides; e.g. bounds 0,0,100,60 at 1px per
        // dp give (100 - 25) / 2 = 37.5, so the bar runs from x 37.5 to 62.5.
        float horizontalInset = (bounds.right - bounds.left - badgeWidth) / 2f;//画布水平方向缩进
        //圆角矩形
        RectF rf = new RectF();
        rf.left = horizontalInset;
        // With the same bounds, top is 0 + 60 - 2 - 3 = 55 and bottom is 60 - 3 = 57, giving a bar
        // 2px tall that ends 3px above the bottom edge.
        rf.top = bounds.top + bounds.bottom - verticalInset - bottomMargin;
        rf.right = bounds.right - horizontalInset;
        rf.bottom = bounds.bottom - bottomMargin;
        //画圆角矩形
        canvas.drawRoundRect(rf, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

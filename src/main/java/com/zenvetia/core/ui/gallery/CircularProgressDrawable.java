/*
 * Draws a progress disc: a thin ring is rendered once into a bitmap in the constructor, and a pie
 * slice sits on top of it. onLevelChange turns the level into the slice's angle and invalidates,
 * and draw then paints both, centred on the size given to the constructor.
 */
package com.zenvetia.core.ui.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zenvetia.core.utils.AppUtils;

/**
 * description： 圆形进度drawable
 */
public class CircularProgressDrawable extends Drawable {

    /**
     * 底板bitmap
     */
    private Bitmap bitmap;

    /**
     * 扇形进度paint
     */
    private Paint progressPaint;

    /**
     * 扇形矩形边界
     */
    private RectF bounds;

    /**
     * Sweep in degrees; it is 30 before any level change, so a small slice shows even at zero
     * progress.
     */
    private float sweepAngle = 30;

    /**
     * 宽度
     */
    private int width;

    /**
     * 高度
     */
    private int height;

    /**
     * 扇形直径
     */
    private int arcDiameter;

    public CircularProgressDrawable(Context context, int width, int height) {
        // Sizes are clamped to at least 1 because createBitmap rejects zero or negative
        // dimensions.
        this.width = width < 1 ? 1 : width;
        this.height = height < 1 ? 1 : height;
        arcDiameter = (int) AppUtils.dpToPx(context, 30);

        // ALPHA_8 stores only coverage, so the ring keeps the 0x80 alpha of the stroke colour but
        // not its RGB.
        bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#80ffffff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AppUtils.dpToPx(context, 1));
        canvas.drawCircle(this.width / 2, this.height / 2, AppUtils.dpToPx(context, 17.5f), paint);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        canvas.drawBitmap(bitmap, 0, 0, new Paint());

        //扇形画布边界
        if (bounds == null) {
            // Built once from the constructor size, and integer division centres the square: width
            // 100 with diameter 60 gives left 20 and right 80.
            bounds = new RectF((width - arcDiameter) / 2,
                    (height - arcDiameter) / 2,
                    (width + arcDiameter) / 2,
                    (height + arcDiameter) / 2);
        }
        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(Color.parseColor("#80ffffff"));
        }
        Log.e("GalleryDrawable", "progress:" + (sweepAngle - 90));
        // Start angle 270 is twelve o'clock, so the slice sweeps clockwise from the top, and
        // useCenter fills it as a pie.
        canvas.drawArc(bounds, 270, sweepAngle, true, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Clamps level to 0..10000, scales it to 0..100, then maps it to 30..360 degrees: level 5000
     * gives 50 * 3.3 + 30 = 195, and level 10000 gives a full 360.
     */
    @Override
    protected boolean onLevelChange(int level) {
        if (level < 0) {
            sweepAngle = 0;
        } else if (level > 10000) {
            sweepAngle = 10000;
        } else {
            sweepAngle = level;
        }
        sweepAngle /= 100;
        sweepAngle = sweepAngle * 3.3f + 30;
        invalidateSelf();

        return true;
    }
}

/*
 * CompoundButton drawn by hand: a pill-shaped track filled with checkedColor or uncheckedColor,
 * and a white circular thumb at the right end when checked and the left end otherwise.
 * CompoundButton's own click handling toggles the state, the setChecked override redraws, and the
 * thumb jumps without animation.
 */
package com.zenvetia.core.ui.customView.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关控件：点击切换选中状态，选中时滑块在右侧
 */
public class SwitchButton extends CompoundButton {

    private static final int DEFAULT_WIDTH_DP = 51;
    private static final int DEFAULT_HEIGHT_DP = 31;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private final int checkedColor = Color.parseColor("#4CD964");
    private final int uncheckedColor = Color.parseColor("#E5E5E5");
    private final int thumbColor = Color.WHITE;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removing the button drawable and background leaves only what onDraw paints.
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom();
        // Wants 51 x 31 dp plus padding; resolveSize lets an exact or smaller parent spec win.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        trackRect.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the track height as corner radius makes both ends semicircles.
        float radius = trackRect.height() / 2f;
        paint.setColor(isChecked() ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The thumb sits 6% of the track height inside the track edge: a 93 px track gives radius
        // 46.5 and thumb radius 46.5 - 5.58 = 40.92.
        float inset = trackRect.height() * 0.06f;
        float thumbRadius = radius - inset;
        // Centering the thumb one radius in from an end makes it concentric with that end's curve.
        float cx = isChecked() ? trackRect.right - radius : trackRect.left + radius;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, paint);
    }
}

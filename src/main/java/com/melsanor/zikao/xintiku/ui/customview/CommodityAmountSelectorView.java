/*
 * Draws a quantity stepper whose width is split into thirds: a minus button, the current amount
 * and a plus button. onMeasure lays out the three rectangles, onDraw paints into them, and
 * onTouchEvent hit-tests against them. A tap is handled across one gesture: the down event records
 * which button was hit, any move past a small threshold marks the gesture as a drag, and the up
 * event applies the change. The amount stays within 1 and the optional ceiling. Each change is
 * logged with the product id and reported to the listener.
 */
package com.melsanor.zikao.xintiku.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils;
import com.melsanor.zikao.xintiku.R;

/**
 * 自定义的购买商品时 数量选择按钮
 */
public class CommodityAmountSelectorView extends View {
    private Context context;
    int height;
    /**
     * Width of the amount's text in pixels; onDraw subtracts half of it to center the number.
     */
    float digitWidth;
    float textSize;
    private Paint paint;
    /**
     * -1 means there is no upper limit for the amount.
     */
    private int ceiling = -1;

    private int amount;
    private int padding;
    /**
     * Measured in dp; onDraw converts it to place the text baseline.
     */
    private int textOffset;
    private Rect textRect;
    private Rect minusRect, plusRect;
    /**
     * The button hit by the last down event, or null when the down landed outside both buttons.
     */
    private AmountAction pendingAction;
    /**
     * Set during a gesture once the pointer has moved far enough, and cleared on up so the next
     * tap starts fresh.
     */
    private boolean moved;
    private int productId;

    private int downX;
    private int downY;

    public CommodityAmountSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        textSize = AppUtils.dpToPx(context, 14);
        paint.setTextSize(textSize);
        padding = (int) AppUtils.dpToPx(context, 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AppUtils.dpToPx(context, 1));
        // Measuring one digit matches the starting amount of 1; the width is measured again
        // whenever the amount changes.
        digitWidth = paint.measureText("2");

        minusRect = new Rect();
        plusRect = new Rect();
        textRect = new Rect();
        textOffset = 8;
        // 1 is also the minimum that a minus tap clamps to.
        amount = 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The style and color change on each draw, so the three gray backgrounds are filled first;
        // the lines after them use the stroke width set in init.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#f5f5f5"));
        canvas.drawRect(minusRect, paint);
        canvas.drawRect(plusRect, paint);
        canvas.drawRect(textRect, paint);
        paint.setColor(ContextCompat.getColor(context, R.color.color_coupon_content_valid));
        canvas.drawLine(minusRect.left + AppUtils.dpToPx(context, 2), height / 2,
                minusRect.right - AppUtils.dpToPx(context, 2), height / 2, paint);
        canvas.drawLine(plusRect.left + AppUtils.dpToPx(context, 2), height / 2,
                plusRect.right - AppUtils.dpToPx(context, 2), height / 2, paint);
        // A vertical line through the center of plusRect crosses the horizontal line above it to
        // form the plus sign.
        canvas.drawLine((plusRect.right - plusRect.left) / 2 + plusRect.left,
                plusRect.top + AppUtils.dpToPx(context, 2),
                (plusRect.right - plusRect.left) / 2 + plusRect.left,
                plusRect.bottom - AppUtils.dpToPx(context, 2), paint);

        paint.setColor(ContextCompat.getColor(context, R.color.chat_other_text));
        // x is the middle of textRect minus half the text width. For example, textRect 104..196
        // has its center at 150, and text 20px wide starts at 140. The baseline depends only on
        // textOffset and textSize, not on the view height.
        canvas.drawText(String.valueOf(amount), (textRect.right - textRect.left) / 2 + textRect.left - digitWidth / 2,
                AppUtils.dpToPx(context, textOffset) + textSize / 2, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the specs. For width 300 the thirds are 0..100, 100..200 and
        // 200..300, and each is then inset by padding on all sides, leaving gaps between the
        // boxes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        minusRect.left = 0;
        minusRect.right = width / 3;
        textRect.left = width / 3;
        textRect.right = width * 2 / 3;
        plusRect.left = width * 2 / 3;
        plusRect.right = width;
        minusRect.top = 0;
        minusRect.bottom = height;
        plusRect.top = 0;
        textRect.top = 0;
        textRect.bottom = height;
        plusRect.bottom = height;

        minusRect.left += padding;
        minusRect.right -= padding;
        minusRect.top += padding;
        minusRect.bottom -= padding;

        textRect.left += padding;
        textRect.right -= padding;
        textRect.top += padding;
        textRect.bottom -= padding;

        plusRect.left += padding;
        plusRect.right -= padding;
        plusRect.top += padding;
        plusRect.bottom -= padding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                // The padded rectangles do not overlap, so at most one button can match.
                if (plusRect.contains(downX, downY)) {
                    pendingAction = AmountAction.PLUS;
                } else if (minusRect.contains(downX, downY)) {
                    pendingAction = AmountAction.MINUS;
                } else {
                    pendingAction = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float offx = e.getX() - downX;
                float offy = e.getY() - downY;
                // A move counts as a drag once either signed offset from the down point reaches
                // 2dp; a dragged gesture changes nothing on up.
                if (offx < AppUtils.dpToPx(context, 2) && offy < AppUtils.dpToPx(context, 2)) {
                } else {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (pendingAction == AmountAction.PLUS) {
                        ++amount;
                        // Example: with ceiling 5 and amount 5, a plus tap yields 6, which is
                        // clamped back to 5.
                        if (ceiling != -1 && amount > ceiling) {
                            amount = ceiling;
                        }
                        // Re-measuring keeps the number centered when its digit count changes, as
                        // from 9 to 10.
                        digitWidth = paint.measureText(String.valueOf(amount));
                        invalidate();
                        Analytics.trackEvent(context, "addnumber", "productdetailpage", productId);
                    } else if (pendingAction == AmountAction.MINUS) {
                        --amount;
                        if (amount < 1) {
                            amount = 1;
                        }
                        digitWidth = paint.measureText(String.valueOf(amount));
                        invalidate();
                        Analytics.trackEvent(context, "reducenumber", "productdetailpage", productId);
                    }

                    // The listener runs on every undragged up, including when no button was hit or
                    // a clamp left the amount unchanged.
                    if (amountListener != null) {
                        amountListener.onAmountChanged(amount);
                    }
                }
                moved = false;
                downX = downY = 0;
                break;
        }
        // Consuming every event, including the down, is what makes move and up events reach this
        // view.
        return true;
    }

    /**
     * Passing -1 removes the limit; the current amount is not clamped until the next plus tap.
     */
    public void setCeiling(int ceiling) {
        this.ceiling = ceiling;
    }

    public void setFloor(int floor) {

    }

    public interface OnAmountChangedListener {
        void onAmountChanged(int amount);
    }

    public CommodityAmountSelectorView.OnAmountChangedListener amountListener;

    public void setOnAmountChangedListener(CommodityAmountSelectorView.OnAmountChangedListener listener) {
        amountListener = listener;
    }

    private enum AmountAction {
        MINUS, PLUS
    }

    /**
     * This id is sent with the add and reduce analytics events.
     */
    public void setProId(int productId) {
        this.productId = productId;
    }
}

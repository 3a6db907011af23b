/*
 * A FrameLayout that clips the drawing of its children to a rounded rectangle, with each corner
 * rounded or left square. All constructors chain to one that reads the XML attributes into four
 * corner flags and a radius. dispatchDraw turns them into a clip path on every draw, before the
 * children draw. setRadius changes the radius and invalidates the view, so the next draw uses the
 * new value.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvetia.core.R;

/**
 * 圆角视图容器
 *
 */
public class RoundCornerLayout extends FrameLayout {

    /**
     * Defaults only. setupAttributes always sets all four flags from attributes, which default to
     * true.
     */
    private boolean roundTopLeft = true;
    private boolean roundTopRight = true;
    private boolean roundBottomLeft = true;
    private boolean roundBottomRight = true;
    /**
     * The 10 is always replaced in setupAttributes by the cornerRadius attribute, which is 0 when
     * absent.
     */
    private float radius = 10;

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttributes(attrs);
        // Software rendering because clipPath is not supported under hardware acceleration before
        // API 18.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void setupAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);

        radius = a.getDimension(R.styleable.RoundCornerLayout_cornerRadius, 0);
        // The combined top attribute takes priority: topEnabled=false with topLeftEnabled=true
        // still gives two square top corners. The bottom pair below works the same way.
        if (a.hasValue(R.styleable.RoundCornerLayout_topEnabled)) {
            roundTopLeft = a.getBoolean(R.styleable.RoundCornerLayout_topEnabled, true);
            roundTopRight = roundTopLeft;
        } else {
            roundTopLeft = a.getBoolean(R.styleable.RoundCornerLayout_topLeftEnabled, true);
            roundTopRight = a.getBoolean(R.styleable.RoundCornerLayout_topRightEnabled, true);
        }
        if (a.hasValue(R.styleable.RoundCornerLayout_bottomEnabled)) {
            roundBottomLeft = a.getBoolean(R.styleable.RoundCornerLayout_bottomEnabled, true);
            roundBottomRight = roundBottomLeft;
        } else {
            roundBottomLeft = a.getBoolean(R.styleable.RoundCornerLayout_bottomLeftEnabled, true);
            roundBottomRight = a.getBoolean(R.styleable.RoundCornerLayout_bottomRightEnabled, true);
        }
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip is undone by restoreToCount after the children draw, so it does not leak into
        // later drawing on this canvas.
        int count = canvas.save();

        Path path = new Path();
        // The bounds come from the canvas size, not from the view's measured size.
        RectF rec = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        // addRoundRect takes x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Only the top corners at radius 12 gives {12,12,12,12,0,0,0,0}.
        float r[] = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        if (roundTopLeft) {
            r[0] = r[1] = radius;
        }
        if (roundTopRight) {
            r[2] = r[3] = radius;
        }
        if (roundBottomRight) {
            r[4] = r[5] = radius;
        }
        if (roundBottomLeft) {
            r[6] = r[7] = radius;
        }
        path.addRoundRect(rec, r, Path.Direction.CW);
        canvas.clipPath(path);

        super.dispatchDraw(canvas);

        canvas.restoreToCount(count);
    }

    public float getRadius() {
        return radius;
    }

    /**
     * invalidate makes the next dispatchDraw rebuild the path with the new value.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}

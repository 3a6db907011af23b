/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, the fork the app used), which no
 * registry serves: the picker's ImageView, which reports attach/detach/draw to a listener
 * so that an outside loader (Fresco's DraweeHolder in the app) can drive it.
 */
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BaseGFImageView extends ImageView {
    private GFImageView.OnImageViewListener onImageViewListener;

    public BaseGFImageView(Context context) {
        super(context);
    }

    public BaseGFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGFImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnImageViewListener(GFImageView.OnImageViewListener listener) {
        this.onImageViewListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onImageViewListener != null) {
            onImageViewListener.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onImageViewListener != null) {
            onImageViewListener.onDetach();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        if (onImageViewListener != null && onImageViewListener.verifyDrawable(who)) {
            return true;
        }
        return super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (onImageViewListener != null) {
            onImageViewListener.onDraw(canvas);
        }
    }
}

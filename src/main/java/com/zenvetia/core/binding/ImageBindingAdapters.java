package com.zenvetia.core.binding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingConversion;

import c.b.f.b.a.d_2;
import c.b.f.d.b_2;
import c.b.i.e.e_2;
import c.b.i.e.f_2;
import c.b.i.n.c_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.utils.AppUtils;

public class ImageBindingAdapters  {

    @BindingAdapter(value = "android:src")
    public static void setImageSrc(ImageView imageView, @DrawableRes int id) {

        Drawable drawable = ResourcesCompat.getDrawable(imageView.getContext().getResources(), id, null);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * 按图片url加载图片，可指定请求宽高并设置占位图
     * @param draweeringView imageView
     * @param imageUrl 图片url
     * @param width parameter.requestWidth
     * @param height parameter.requestHeight
     * @param drawable parameter.placeHolder
     */
    @BindingAdapter(value = {"imageUrl", "requestWidth", "requestHeight", "placeHolder"}, requireAll = false)
    public static void setImageUrl(SimpleDraweeView draweeringView, String imageUrl, float width, float height, Drawable drawable) {
        if (imageUrl == null) {
            return;
        }
        c_2 imageRequestBuilder = c_2.b(Uri.parse(imageUrl));
        imageRequestBuilder.a(f_2.e());
        if (width > 0 && height > 0) {
            imageRequestBuilder.a(new e_2((int) width, (int) height));
        }
        b_2 controllerBuilder = c.b.f.b.a.b_2.c();
        controllerBuilder.c(imageRequestBuilder.a());
        draweeringView.setController(((d_2) controllerBuilder).a());
        if (drawable != null) {
            draweeringView.getHierarchy().b(drawable);
        }
    }

    @BindingAdapter(value = {"round", "roundBorderColor", "roundBorderWidth"}, requireAll = false)
    public static void setRoundBorder(SimpleDraweeView draweeringView, boolean round, @ColorInt int roundBorderColor, float roundBorderWidth) {

        if (round){
            c.b.f.g.e_2 roundingParams = c.b.f.g.e_2.h();
            roundingParams.a(roundBorderColor, roundBorderWidth);
            draweeringView.getHierarchy().a(roundingParams);
        }
    }

    @BindingAdapter(value = {"radius"}, requireAll = false)
    public static void setRoundRadius(SimpleDraweeView draweeringView, float radius) {
        c.b.f.g.e_2 roundingParams = c.b.f.g.e_2.d(AppUtils.dpToPx(draweeringView.getContext(), radius));
        draweeringView.getHierarchy().a(roundingParams);
    }

    @BindingConversion
    public static int booleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}

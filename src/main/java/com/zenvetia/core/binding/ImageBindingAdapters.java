/*
 * Static data binding adapters that let layout XML drive plain ImageView and Fresco
 * SimpleDraweeView instances. They load a drawable resource, load a URL with auto-rotation, an
 * optional resize and a placeholder, apply circle or corner rounding to the drawee hierarchy, and
 * turn a boolean into a visibility constant. Generated binding code calls these methods whenever a
 * bound attribute changes.
 */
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.utils.AppUtils;

public class ImageBindingAdapters  {

    @BindingAdapter(value = "android:src")
    public static void setImageSrc(ImageView imageView, @DrawableRes int id) {

        // A null theme is passed, so theme attributes inside the drawable are not resolved. If the
        // lookup yields null, the view keeps whatever image it showed before.
        Drawable drawable = ResourcesCompat.getDrawable(imageView.getContext().getResources(), id, null);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * 按图片url加载图片，可指定请求宽高并设置占位图
     * @param draweeView imageView
     * @param imageUrl 图片url
     * @param width parameter.requestWidth
     * @param height parameter.requestHeight
     * @param drawable parameter.placeHolder
     */
    @BindingAdapter(value = {"imageUrl", "requestWidth", "requestHeight", "placeHolder"}, requireAll = false)
    public static void setImageUrl(SimpleDraweeView draweeView, String imageUrl, float width, float height, Drawable drawable) {
        // A null URL returns early, so the previous controller and placeholder stay on the view.
        if (imageUrl == null) {
            return;
        }
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        imageRequestBuilder.setRotationOptions(RotationOptions.autoRotate());
        // With requireAll false, an unset size arrives as 0, so a resize happens only when both
        // are given. The cast truncates without any dp conversion: 120.7 becomes 120.
        if (width > 0 && height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions((int) width, (int) height));
        }
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(imageRequestBuilder.build());
        draweeView.setController(controllerBuilder.build());
        // The placeholder belongs to the hierarchy, not the controller, so setting it after the
        // controller still applies to this request.
        if (drawable != null) {
            draweeView.getHierarchy().setPlaceholderImage(drawable);
        }
    }

    @BindingAdapter(value = {"round", "roundBorderColor", "roundBorderWidth"}, requireAll = false)
    public static void setRoundBorder(SimpleDraweeView draweeView, boolean round, @ColorInt int roundBorderColor, float roundBorderWidth) {

        // When round is false nothing is touched, so rounding set earlier on the view remains. The
        // border width is used as given, with no dp conversion.
        if (round){
            RoundingParams roundingParams = RoundingParams.asCircle();
            roundingParams.setBorder(roundBorderColor, roundBorderWidth);
            draweeView.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    @BindingAdapter(value = {"radius"}, requireAll = false)
    public static void setRoundRadius(SimpleDraweeView draweeView, float radius) {
        // Unlike the border width, the radius goes through AppUtils.dpToPx first. This replaces
        // the whole RoundingParams, so if the view also binds round, whichever adapter runs last
        // decides the shape.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(AppUtils.dpToPx(draweeView.getContext(), radius));
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    @BindingConversion
    public static int booleanToVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space. Binding applies this
        // conversion wherever a boolean expression feeds an int attribute such as
        // android:visibility.
        return visible ? View.VISIBLE : View.GONE;
    }
}

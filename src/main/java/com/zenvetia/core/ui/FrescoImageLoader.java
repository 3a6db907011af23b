/*
 * Loads local image files into gallery image views through Fresco. Each display call builds a
 * drawee hierarchy with a fade, placeholder, failure image and progress bar, and wraps it in a new
 * DraweeHolder. It then routes the view's attach, detach, drawable-check and draw callbacks to
 * that holder. The url is used as a file path, decoded at the requested size, and handed to a new
 * controller set on the holder. Only the application context is kept, so the loader holds no
 * activity.
 */
package com.zenvetia.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.BaseGFImageView;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * 图像加载器 fresco版
 */

public class FrescoImageLoader implements ImageLoader {

    /**
     * Application context, used for resources and for creating every DraweeHolder; the activity
     * argument of displayImage plays no part in this.
     */
    private Context context;

    public FrescoImageLoader(Context context) {
        // Delegates with RGB_565 as the bitmap config.
        this(context, Bitmap.Config.RGB_565);
    }

    public FrescoImageLoader(Context ctx, Bitmap.Config config) {
        context = ctx.getApplicationContext();
    }

    @Override
    public void displayImage(Activity activity, String url, final BaseGFImageView imageView, final Drawable defaultDrawable, final int width, final int height) {
        // Defaults to CENTER_CROP and otherwise behaves like the seven-argument form.
        displayImage(activity, url, imageView, defaultDrawable, width, height, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void displayImage(Activity activity, String url, final BaseGFImageView imageView, final Drawable defaultDrawable, final int width, final int height, final ImageView.ScaleType scaleType) {
        Resources resources = context.getResources();

        final GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);

        builder.setFadeDuration(300); //设置淡入淡出

        builder.setPlaceholderImage(defaultDrawable);//设置默认显示的图片

        builder.setFailureImage(defaultDrawable);//设置加载失败显示的图片

        builder.setProgressBarImage(
                new ProgressBarDrawable());

        // Only CENTER_INSIDE is kept as asked; every other ImageView scale type, such as
        // FIT_CENTER or CENTER, falls to CENTER_CROP.
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        } else {
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }

        // A fresh hierarchy and holder are made per call, and the listener below closes over this
        // holder.
        final DraweeHolder<GenericDraweeHierarchy> draweeHolder = DraweeHolder.create(builder.build(), context);

        imageView.setOnImageViewListener(new GFImageView.OnImageViewListener() {
            @Override
            public void onAttach() {
                // Tells the holder when the view is attached or detached, so its controller can
                // show or release the image.
                draweeHolder.onAttach();
            }

            @Override
            public void onDetach() {
                draweeHolder.onDetach();
            }

            @Override
            public boolean verifyDrawable(Drawable who) {
                GenericDraweeHierarchy hierarchy = draweeHolder.getHierarchy();
                // The view accepts invalidation only from the hierarchy's top-level drawable,
                // which is what lets the fade and progress bar redraw.
                return who == hierarchy.getTopLevelDrawable();
            }

            @Override
            public void onDraw(Canvas canvas) {
                GenericDraweeHierarchy hierarchy = draweeHolder.getHierarchy();
                Drawable current = hierarchy.getTopLevelDrawable();
                // Falls back to defaultDrawable when the hierarchy has no top-level drawable.
                if (current == null) {
                    imageView.setImageDrawable(defaultDrawable);
                } else {
                    imageView.setImageDrawable(current);
                }
            }
        });

        // The url becomes the path of a file-scheme Uri, so it must be a local file path rather
        // than a network address.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(new Uri.Builder().scheme("file").path(url).build());
        // ResizeOptions makes the pipeline decode at about width by height instead of at the
        // file's full size.
        imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        ImageRequest request = imageRequestBuilder.build();

        PipelineDraweeControllerBuilder controllerBuilder = Fresco
                .newDraweeControllerBuilder();
        // Reuses the holder's current controller if it has one; this holder was just created.
        controllerBuilder.setOldController(draweeHolder.getController());
        controllerBuilder.setImageRequest(request);
        // Installing the controller lets the holder start the request and show its result once
        // attached.
        draweeHolder.setController(controllerBuilder.build());
    }

    @Override
    public void clearMemoryCache() {

    }
}

package com.zenvetia.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import c.b.f.f.k;
import c.b.f.f.q;
import c.b.i.e.e_2;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.BaseGFImageView;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * 图像加载器 fresco版
 */

public class FrescoImageLoader implements ImageLoader {

    private Context context;

    public FrescoImageLoader(Context context) {
        this(context, Bitmap.Config.RGB_565);
    }

    public FrescoImageLoader(Context ctx, Bitmap.Config config) {
        context = ctx.getApplicationContext();
    }

    @Override
    public void displayImage(Activity activity, String url, final BaseGFImageView imageView, final Drawable defaultDrawable, final int width, final int height) {
        displayImage(activity, url, imageView, defaultDrawable, width, height, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void displayImage(Activity activity, String url, final BaseGFImageView imageView, final Drawable defaultDrawable, final int width, final int height, final ImageView.ScaleType scaleType) {
        Resources resources = context.getResources();

        final c.b.f.g.b_2 builder = new c.b.f.g.b_2(resources);

        builder.a(300); //设置淡入淡出

        builder.d(defaultDrawable);//设置默认显示的图片

        builder.b(defaultDrawable);//设置加载失败显示的图片

        builder.f(
                new k());

        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            builder.a(q.b_2.f);
        } else {
            builder.a(q.b_2.g);
        }

        final com.facebook.drawee.view.b_2 controller = com.facebook.drawee.view.b_2.a(builder.a(), context);

        imageView.setOnImageViewListener(new GFImageView.OnImageViewListener() {
            @Override
            public void onAttach() {
                controller.f();
            }

            @Override
            public void onDetach() {
                controller.g();
            }

            @Override
            public boolean verifyDrawable(Drawable who) {
                c.b.f.g.a_2 hierarchy = (c.b.f.g.a_2) controller.c();
                return who == hierarchy.a();
            }

            @Override
            public void onDraw(Canvas canvas) {
                c.b.f.g.a_2 hierarchy = (c.b.f.g.a_2) controller.c();
                Drawable current = hierarchy.a();
                if (current == null) {
                    imageView.setImageDrawable(defaultDrawable);
                } else {
                    imageView.setImageDrawable(current);
                }
            }
        });

        c.b.i.n.c_2 builder2 = ((c.b.i.n.c_2) null)
                .b(new Uri.Builder().scheme("file").path(url).build());
        builder2.a(new e_2(width, height));
        c.b.i.n.b_2 request = builder2.a();

        c.b.f.d.b_2 dataSourceSupplier = ((c.b.f.b.a.b_2) null)
                .c();
        dataSourceSupplier.a_6(controller.b());
        dataSourceSupplier.c(request);
        controller.a(((c.b.f.b.a.d_2) dataSourceSupplier).a());
    }

    @Override
    public void clearMemoryCache() {

    }
}

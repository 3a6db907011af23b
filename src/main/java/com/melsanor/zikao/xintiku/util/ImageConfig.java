package com.melsanor.zikao.xintiku.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import c.b.c.d.k;
import c.b.c.g.d_2;
import c.b.i.d.s;
import c.b.i.f.h_2;
import c.b.i.h.f_2;

public class ImageConfig {

    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    private static final int cacheSize = maxMemory / 4;

    /**
     * 磁盘缓存 200M 60M 30M
     */
    public static h_2 buildImagePipelineConfig(Context context) {

        final s bitmapCache = new s(cacheSize, Integer.MAX_VALUE, cacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        k<s> bitmapCacheSupplier = new k<s>() {
            @Override
            public s get() {
                return bitmapCache;
            }
        };
        c.b.b.b.c_2.b_2 smallBuilder = c.b.b.b.c_2.a(context);
        smallBuilder.a(context.getApplicationContext().getCacheDir()); // 缓存图片的路径
        smallBuilder.a("zenvetia_small_img"); // 文件夹名
        smallBuilder.a(200L * 1024 * 1024);
        smallBuilder.b(60L * 1024 * 1024);
        smallBuilder.c(30L * 1024 * 1024);
        smallBuilder.a(c.b.c.a.c_2.a());
        c.b.b.b.c_2 smallDiskCache = smallBuilder.a(); // 文件磁盘缓存的配置

        c.b.b.b.c_2.b_2 defaultBuilder = c.b.b.b.c_2.a(context);
        defaultBuilder.a(Environment.getExternalStorageDirectory().getAbsoluteFile()); // 缓存图片的路径
        defaultBuilder.a("zenvetia_large_img"); // 文件夹名
        defaultBuilder.a(200L * 1024 * 1024);
        defaultBuilder.b(60L * 1024 * 1024);
        defaultBuilder.c(30L * 1024 * 1024);
        defaultBuilder.a(c.b.c.a.c_2.a());
        c.b.b.b.c_2 defaultDiskCache = defaultBuilder.a(); // 文件磁盘缓存的配置

        h_2.b_2 configBuilder = c.b.i.b.a.a_2.a(context, c.e.a.a.a_2.d().b());
        configBuilder.a(Bitmap.Config.RGB_565);
        configBuilder.a(bitmapCacheSupplier);
        configBuilder.b(smallDiskCache); // 本地小图缓存
        configBuilder.a(defaultDiskCache);
        configBuilder.a(d_2.a());
        configBuilder.a(new f_2());
        configBuilder.b(true);
        configBuilder.a(true);
        h_2 config = configBuilder.a();
        return config;
    }
}

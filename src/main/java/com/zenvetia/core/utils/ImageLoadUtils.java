package com.zenvetia.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import c.b.c.b.a_2;
import c.b.i.g.b_2;

/**
 * 一个 图片加载工具类
 */

public class ImageLoadUtils {


    /**
     * 加载 图片
     *
     * @param path 路径
     * @param l    监听接口
     */
    public static void loadImage(String path, b_2 l) {
        if (l == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            l.c(null);
            return;
        }
        loadImageUri(Uri.parse(path), l);
    }

    /**
     * 加载 图片
     *
     * @param uri 路径
     * @param l   监听接口
     */
    public static void loadImageUri(Uri uri, b_2 l) {
        c.b.i.n.b_2 request = c.b.i.n.b_2.a(uri);
        c.b.f.b.a.b_2.a().a(request, null).a(l, a_2.a());
    }
}

/*
 * Loads a decoded bitmap through Fresco's image pipeline into a caller-supplied subscriber; string
 * paths are parsed to a Uri and passed on.
 */
package com.zenvetia.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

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
    public static void loadImage(String path, BaseBitmapDataSubscriber l) {
        // Without a subscriber no result could be delivered, so nothing is fetched.
        if (l == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            // Null or empty paths report cancellation with a null data source.
            l.onCancellation(null);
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
    public static void loadImageUri(Uri uri, BaseBitmapDataSubscriber l) {
        ImageRequest request = ImageRequest.fromUri(uri);
        // Callbacks run on the thread that completes the fetch, not necessarily the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(l, CallerThreadExecutor.getInstance());
    }
}

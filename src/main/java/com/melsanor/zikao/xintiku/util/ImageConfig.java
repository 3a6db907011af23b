/*
 * Builds the Fresco image pipeline configuration: a bitmap memory cache sized from the heap, two
 * disk caches with the same size limits, and network fetching through the shared OkHttp client. It
 * reads that client from OkHttpUtils, so it must be called after the client is initialised.
 */
package com.melsanor.zikao.xintiku.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.zhy.http.okhttp.OkHttpUtils;

public class ImageConfig {

    /**
     * Computed once at class load; maxMemory is cast to int, and a quarter of it becomes the cache
     * byte limit, so a 256 MB heap gives 64 MB.
     */
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    private static final int cacheSize = maxMemory / 4;

    /**
     * 磁盘缓存 200M 60M 30M
     */
    public static ImagePipelineConfig buildImagePipelineConfig(Context context) {

        // Bytes are capped at cacheSize for both the cache and its eviction queue, while entry
        // counts and per-entry size are left at Integer.MAX_VALUE; the supplier returns this same
        // object on every call.
        final MemoryCacheParams bitmapCache = new MemoryCacheParams(cacheSize, Integer.MAX_VALUE, cacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        Supplier<MemoryCacheParams> bitmapCacheSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCache;
            }
        };
        DiskCacheConfig.Builder smallBuilder = DiskCacheConfig.newBuilder(context);
        // Small images go to a folder under the app's internal cache directory.
        smallBuilder.setBaseDirectoryPath(context.getApplicationContext().getCacheDir()); // 缓存图片的路径
        smallBuilder.setBaseDirectoryName("zenvetia_small_img"); // 文件夹名
        // The limit is 200 MiB (209,715,200 bytes) normally, dropping to 60 MiB and then 30 MiB as
        // disk space runs low; the no-op registry delivers no trim events.
        smallBuilder.setMaxCacheSize(200L * 1024 * 1024);
        smallBuilder.setMaxCacheSizeOnLowDiskSpace(60L * 1024 * 1024);
        smallBuilder.setMaxCacheSizeOnVeryLowDiskSpace(30L * 1024 * 1024);
        smallBuilder.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance());
        DiskCacheConfig smallDiskCache = smallBuilder.build(); // 文件磁盘缓存的配置

        DiskCacheConfig.Builder defaultBuilder = DiskCacheConfig.newBuilder(context);
        // The main cache sits at the root of external storage, with the same limits as the small
        // cache.
        defaultBuilder.setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile()); // 缓存图片的路径
        defaultBuilder.setBaseDirectoryName("zenvetia_large_img"); // 文件夹名
        defaultBuilder.setMaxCacheSize(200L * 1024 * 1024);
        defaultBuilder.setMaxCacheSizeOnLowDiskSpace(60L * 1024 * 1024);
        defaultBuilder.setMaxCacheSizeOnVeryLowDiskSpace(30L * 1024 * 1024);
        defaultBuilder.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance());
        DiskCacheConfig defaultDiskCache = defaultBuilder.build(); // 文件磁盘缓存的配置

        ImagePipelineConfig.Builder configBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context, OkHttpUtils.getInstance().getOkHttpClient());
        // RGB_565 uses 2 bytes per pixel instead of 4, halving decoded bitmap memory but dropping
        // alpha.
        configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
        configBuilder.setBitmapMemoryCacheParamsSupplier(bitmapCacheSupplier);
        configBuilder.setSmallImageDiskCacheConfig(smallDiskCache); // 本地小图缓存
        configBuilder.setMainDiskCacheConfig(defaultDiskCache);
        configBuilder.setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance());
        configBuilder.setProgressiveJpegConfig(new SimpleProgressiveJpegConfig());
        configBuilder.setResizeAndRotateEnabledForNetwork(true);
        configBuilder.setDownsampleEnabled(true);
        return configBuilder.build();
    }
}

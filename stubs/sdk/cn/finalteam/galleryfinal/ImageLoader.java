/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, the fork the app used), which no
 * registry serves: the image-loading hook the app implements (core/ui/FrescoImageLoader).
 * The BaseGFImageView parameter and the ScaleType overload are the fork's, not upstream's.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.widget.BaseGFImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, BaseGFImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void displayImage(Activity activity, String path, BaseGFImageView imageView, Drawable defaultDrawable,
                      int width, int height, ImageView.ScaleType scaleType);

    void clearMemoryCache();
}

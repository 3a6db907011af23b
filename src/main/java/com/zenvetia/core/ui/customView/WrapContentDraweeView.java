/*
 * An image view that shapes itself to the loaded picture's proportions. Every URI set through
 * setImageURI gets a controller whose listener feeds the size of each intermediate and final image
 * into the view's aspect ratio.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {
    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    /**
     * One listener is shared by every controller this view builds. Updating on the intermediate
     * image as well lets the layout take its shape before the full image arrives.
     */
    private final ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            updateAspectRatio(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            updateAspectRatio(imageInfo);
        }
    };

    void updateAspectRatio(ImageInfo imageInfo) {
        if (imageInfo != null) {
            // Width over height as a float: an 800 by 400 image gives 2.0, so with a fixed width
            // the drawn height becomes half of it.
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Handing over the current controller as the old one lets the builder reuse it instead of
        // building a new one for each URI.
        setController(((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(controllerListener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build());
    }


}

package com.zenvetia.core.utils.image;

import java.io.File;

/**
 * Always compresses through a decoded Bitmap and never tries the libjpeg transcoder of the parent
 * class.
 */
public class BitmapImageCompressor extends ImageCompressor2 {

    public BitmapImageCompressor(File sourceFile) {
        super(sourceFile);
    }

    @Override
    protected boolean compressInto(File source, File target, ImageSize size) {
        if (target.exists() && !target.delete()) {
            return false;
        }

        File parentFile = target.getParentFile();
        // creates the missing parent folders; the empty folder left at the target path is deleted again before writing
        if (!parentFile.exists() && !target.mkdirs()){
            return false;
        }

        return compressByBitmap(source, target, size);


    }
}

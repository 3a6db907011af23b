/*
 * Compresses an image file into a target JPEG, trying Fresco's libjpeg transcoder first and
 * falling back to decoding a sampled Bitmap and re-encoding it. Both paths rewrite the target in a
 * loop, lowering quality by one each pass until the file fits getMaxFileSize() or quality drops
 * below getQuality(). Limits such as maximum dimension, file size and sample size come from the
 * ImageCompressor base class.
 */
package com.zenvetia.core.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.nativecode.JpegTranscoder;
import com.zenvetia.core.utils.VersionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor2 extends ImageCompressor{

    public ImageCompressor2(@NonNull File sourceFile) {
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

        // A false result also covers transcoder exceptions, which are caught inside, so any
        // failure here leads to the Bitmap path.
        boolean result = compressByLibjpeg(source, target, size);


        if (result) {
            return true;
        } else {
            // A failed delete is retried once after a 100 ms pause, because a leftover file that
            // can't be deleted would make the Bitmap loop exit at once.
            if(target.exists() && !target.delete()){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if(target.exists() && !target.delete()){
                // If the file still can't be removed, output moves to a new path and the base
                // class is told, so the caller reads the file actually written.
                target = ImageCompressor.createCompressPath(target);
                setOutputFile(target);
            }
            result = compressByBitmap(source, target, size);
            return result;
        }
    }

    private boolean compressByLibjpeg(@NonNull File source, @NonNull File target, @NonNull ImageSize size){
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            int scale = calculateScale(size);
            int quality = 100;
            // The loop ends and the method returns false if an existing target can't be deleted;
            // each pass reopens the source and rewrites the target from scratch.
            while ((!target.exists() || target.delete())) {
                input = new FileInputStream(source);
                output = new FileOutputStream(target);
                // Rotation is 0 and scale is a numerator over 8.
                JpegTranscoder.transcodeJpeg(input, output, 0, scale, quality);
                output.close();

                if(target.length() <= getMaxFileSize()){
                    return true;
                }else {
                    // below the lowest quality the last result is kept
                    if(quality < getQuality()){
                        return true;
                    }
                    quality = quality - 1;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        } finally {
            if(output != null) {
                try {
                    output.close();
                } catch (IOException ee) {
                }
            }
            if(input != null){
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    protected boolean compressByBitmap(@NonNull File source, @NonNull File target, @NonNull ImageSize size) {
        int nSampleSize = calculateSampleSize(size);
        Bitmap bmp = null;
        BitmapFactory.Options newOpts = VersionUtils.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP)?
                createDecodeOptions(nSampleSize, null): createLegacyDecodeOptions(nSampleSize, null);
        FileOutputStream fos = null;
        try {
            bmp = BitmapFactory.decodeFile(source.getAbsolutePath(), newOpts);
            // decodeFile returns null when the source can't be decoded, which ends in false.
            if(bmp != null) {
                int quality = 90;
                // Same quality loop as the libjpeg path, but it starts at 90 and re-encodes the
                // one decoded Bitmap each pass.
                while ((!target.exists() || target.delete())) {
                    fos = new FileOutputStream(target);
                    boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.flush();
                    fos.close();
                    if(!saved || target.length() <= getMaxFileSize()){
                        return true;
                    }else if(quality < getQuality())
                        return true;
                    quality -= 1;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException ee) {
                }
            }
            // Recycling frees the pixel memory on every exit, including failed writes.
            if(bmp != null && !bmp.isRecycled()){
                bmp.recycle();
            }

        }
        return false;
    }

    private int calculateScale(@NonNull ImageSize size){
        int minLenth = Math.min(size.getWidth(), size.getHeight());
        // With a max dimension of 1280 and a 4000 by 3000 image, 10240 / 3000 floors to 3, so the
        // transcoder writes at 3/8 size; the ratio is clamped to at least 1.
        int ratio = (int)Math.floor(getMaxDimension()*8/minLenth);
        return ratio < 1 ? 1 : ratio;
    }



    protected int calculateSampleSize(@NonNull ImageSize size) {
        // The max dimension bounds both width and height, and getSampleSizeLimit() is passed as
        // the limit.
        return ImageCompressor.calculateInSampleSize(size.getWidth(), size.getHeight(), getMaxDimension(), getMaxDimension(),getSampleSizeLimit());

    }
}

/*
 * Compresses an image file to a smaller JPEG-style copy when it is too large. The builder reads
 * the file header to pick a subclass, PNG going to BitmapImageCompressor and anything else or
 * unreadable to ImageCompressor2, and copies its quality, size and dimension limits into the
 * instance. compress() returns the source unchanged if it is missing, below the byte limit or not
 * larger than the dimension limit; otherwise it calls the subclass's compressInto with a target
 * file and rewrites the original EXIF orientation onto the new file. Static helpers compute sample
 * sizes and decode options for subclasses.
 */
package com.zenvetia.core.utils.image;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public abstract class ImageCompressor {
    /**
     * Upper bound returned by getSampleSizeLimit, for subclasses to pass as the limit argument of
     * calculateInSampleSize.
     */
    private static final int SAMPLE_SIZE_LIMIT = 8;

    /**
     * Lazily derived sibling path from createCompressPath, used only while outputFile is null.
     */
    private File compressedFile;
    private File sourceFile;
    private File outputFile;
    private int quality;
    private long maxFileSize;
    private int maxDimension;

    protected ImageCompressor(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    protected static int readExifOrientation(File sourceFile) {
        int exifOrientation=0;

        try {
            ExifInterface exif = new ExifInterface(sourceFile.getAbsolutePath());
            // Returns 0 when the file's EXIF cannot be read, and ORIENTATION_NORMAL when it is
            // readable but has no orientation tag.
            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return exifOrientation;
    }


    public static ImageSize decodeImageSize(File sourceFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so no pixel memory is allocated; if decoding fails BitmapFactory
        // leaves both dimensions at -1.
        options.inJustDecodeBounds = true;

        String path = sourceFile.getAbsolutePath();
        BitmapFactory.decodeFile(path, options);

        return new ImageSize(options.outWidth, options.outHeight);

    }

    private File getCompressedFile() {
        // An explicit outputFile takes precedence; otherwise the derived path is created once and
        // cached.
        if (outputFile == null) {
            if (compressedFile == null) {
                compressedFile = createCompressPath(sourceFile);
            }
            return compressedFile;
        }
        return outputFile;
    }

    protected File getSourceFile() {
        return sourceFile;
    }

    protected boolean needsCompression() {
        // A file exactly at the limit also counts: with the 300 KB default, 307200 bytes triggers
        // compression.
        return sourceFile.length() >= getMaxFileSize();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static BitmapFactory.Options createLegacyDecodeOptions(int sampleSize, Bitmap.Config config) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        // RGB_565 uses 2 bytes per pixel and has no alpha channel, halving memory compared with
        // ARGB_8888.
        options.inPreferredConfig = config != null ? config : Bitmap.Config.RGB_565;

        //内存不足时允许系统回收像素数据
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = sampleSize;

        return options;
    }

    protected static void writeOrientation(File sourceFile, int exifOrientation) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(sourceFile.getAbsolutePath());
            // Errors are printed and ignored, so a failed write leaves the file's orientation as
            // the encoder produced it.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    protected int getQuality() {
        return quality;
    }

    protected long getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * Writes a compressed version of sourceFile into targetFile and returns whether that
     * succeeded; compress() returns the source when this is false.
     */
    protected abstract boolean compressInto(File sourceFile, File targetFile, ImageSize imageSize);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static BitmapFactory.Options createDecodeOptions(final int sampleSize, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = true;
        options.inPreferredConfig = config != null ? config : Bitmap.Config.RGB_565;

        options.inSampleSize = sampleSize;
        // A mutable bitmap allows callers to draw onto or modify the decoded pixels.
        options.inMutable = true;

        return options;
    }

    protected static File createCompressPath(File sourceFile) {
        String fileName = sourceFile.getName();
        // The name must contain a dot; otherwise lastIndexOf returns -1 and substring throws.
        // "photo.jpg" becomes "photo_cps.jpgsl" in the same directory.
        fileName = fileName.substring(0, fileName.lastIndexOf('.')) + "_cps.jpgsl";
        File result = new File(sourceFile.getParent(), fileName);

        return result;
    }

    protected int getMaxDimension() {
        return maxDimension;
    }

    protected boolean exceedsMaxDimension(ImageSize imageSize) {
        // Only the shorter side matters: 4000x900 with a 1080 limit has min 900, so no
        // compression.
        return Math.min(imageSize.getWidth(), imageSize.getHeight()) > getMaxDimension();
    }

    public File compress() {

        //判断文件是否存在
        if (sourceFile == null || !(sourceFile.exists())){
            // A null source is returned as null, so callers must handle a null result.
            return sourceFile;
        }

        // Read before anything is written so it can be put back on the new file, which is written
        // without the source's EXIF.
        int exifOrientation = readExifOrientation(getSourceFile());
        ImageSize imageSize;
        File result = null;
        //文件不需要压缩
        if (!(needsCompression())) {
            // Small files are copied to outputFile when one is set; if the copy fails the source
            // is returned instead.
            if (this.outputFile != null && copyFile(this.sourceFile, this.outputFile)) {
                return this.outputFile;
            } else {
                return this.sourceFile;
            }

        }

        imageSize = decodeImageSize(this.sourceFile);
        //判断图片大小是否需要压缩
        if (!(exceedsMaxDimension(imageSize))) {
            if (this.outputFile != null && copyFile(this.sourceFile, this.outputFile)) {
                return this.outputFile;
            } else {
                return this.sourceFile;
            }

        }


        boolean compressSuccess = false;

        //执行压缩
        compressSuccess = compressInto(this.sourceFile, getCompressedFile(), imageSize);

        if (compressSuccess && this.outputFile != null && !(this.outputFile.equals(getCompressedFile()))) {
            copyFile(this.sourceFile, this.outputFile);
            //重新写入原始exif信息
            writeOrientation(getCompressedFile(), exifOrientation);
            return getCompressedFile();
        }

        // Falls back to the untouched source when the subclass reports failure.
        result = (compressSuccess) ? getCompressedFile(): this.sourceFile;

        //返回结果，原始文件或者压缩后的文件
        if (!(this.sourceFile.equals(result))) {
            writeOrientation(result, exifOrientation);
        }

        return result;

    }

    protected void setOutputFile(File outputFile) {
        if (this.outputFile != null) this.outputFile = outputFile;
        else
            this.compressedFile = outputFile;
    }

    public static int calculateInSampleSize(int originWidth, int originHeight, int reqWidth, int reqHeight) {
        // Doubles the sample size while both halved sides, divided by it, still exceed the
        // request. Example: 4000x3000 to 1080x1080 halves to 2000x1500; at 1 both exceed 1080 so
        // it becomes 2, then 1000x750 does not, giving 2. If either side is already within the
        // request, 1 is returned.
        int inSampleSize = 1;
        if (originHeight > reqHeight && originWidth > reqWidth) {

            int halfHeight = originHeight / 2;
            int halfWidth = originWidth / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 限定上限的 inSampleSize
     */
    public static int calculateInSampleSize(int originWidth, int originHeight, int reqWidth, int reqHeight, int limit) {
        // Example: a raw result of 16 with limit 8 returns 8.
        return Math.min(calculateInSampleSize(originWidth, originHeight, reqWidth, reqHeight), limit);
    }

    /**
     * inSampleSize 的上限
     */
    protected int getSampleSizeLimit() {
        return SAMPLE_SIZE_LIMIT;
    }

    public static int calculateInSampleSizeUnofficial(int originWidth, int originHeight, int reqWidth, int reqHeight, File imagePath) {
        //inSampleSize 的应该 取 2的倍数，如3，传入后会取2， 如6 传入后会取4.

        int inSampleSize = 2;
        if (originHeight > reqHeight && originWidth > reqWidth) {

            // Steps by one while both divided sides still reach the request: 4000x3000 to
            // 1080x1080 stops at 3, since 3000/3 = 1000 is below 1080.
            while ((originHeight / inSampleSize) >= reqHeight && (originWidth / inSampleSize) >= reqWidth) {
                inSampleSize++;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = inSampleSize;
            String path = imagePath.getAbsolutePath();
            BitmapFactory.decodeFile(path, options);
            // If the decoder's bounds at that sample size still exceed the request on both sides,
            // the power-of-two result is used instead, which is 2 in the example above.
            if (options.outHeight > reqHeight && options.outWidth > reqWidth)
                inSampleSize = calculateInSampleSize(originWidth, originHeight, reqWidth, reqHeight);
        }
        return inSampleSize;
    }

    public static class ImageCompressorBuilder {
        private int quality;
        private long maxFileSize;
        private int maxDimension;
        private File sourceFile;
        private File outputFile;

        public ImageCompressorBuilder(File sourceFile) {
            // Defaults: quality 30, 300 KB byte limit and 1080 for the shorter side.
            this.quality = 30;
            this.maxFileSize = 300 * 1024;//300k
            this.maxDimension = 1080;
            this.sourceFile = sourceFile;
        }

        public ImageCompressor build() {
            ImageCompressor imageCompressor;
            com.facebook.imageformat.ImageFormat imageType = null;
            FileInputStream fileInputStream = null;

            try {
                // Only the leading bytes are needed to detect the format; the stream is closed in
                // finally whether detection succeeds or not.
                fileInputStream = new FileInputStream(sourceFile);
                imageType = com.facebook.imageformat.ImageFormatChecker.getInstance().determineImageFormat(fileInputStream);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {

                    }
                }
            }

            // An unreadable file leaves imageType null and selects ImageCompressor2.
            if (imageType == null || !(com.facebook.imageformat.DefaultImageFormats.PNG.getName().equals(imageType.getName()))) {
                imageCompressor = new ImageCompressor2(sourceFile);
            } else
                imageCompressor = new BitmapImageCompressor(sourceFile);


            // The nested builder can set the outer class's private fields directly, overriding
            // what the constructor stored.
            imageCompressor.maxFileSize = this.maxFileSize;
            imageCompressor.maxDimension = this.maxDimension;
            imageCompressor.quality = this.quality;
            imageCompressor.outputFile = this.outputFile;
            imageCompressor.sourceFile = this.sourceFile;
            return imageCompressor;
        }
    }


    private boolean copyFile(File sourceFile, File desFile) {

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        FileChannel source = null;
        FileChannel desination = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            // FileOutputStream truncates desFile, so any earlier contents are replaced.
            outputStream = new FileOutputStream(desFile);
            source = inputStream.getChannel();
            desination = outputStream.getChannel();
            // Copies the whole channel from offset 0 in one transferTo call.
            source.transferTo(0, source.size(), desination);


            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each channel and stream is closed separately, ignoring close errors, so one failure
            // does not leave the others open.
            if (source != null && source.isOpen()) {
                try {
                    source.close();
                } catch (IOException e) {

                }
            }

            if (desination != null && desination.isOpen()) {
                try {
                    desination.close();
                } catch (IOException e) {

                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

}

/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, the fork the app used), which no
 * registry serves. The library shows the device's photos, lets the user pick, crop or edit them
 * and hands the result back as PhotoInfo (a file path) through OnHanlderResultCallback. With no
 * one to choose here, the picker takes the newest photos of the device's DCIM and Pictures
 * folders; crop and edit write the photo (cut to a centred square when the config asks for a
 * square crop) as a new JPEG in GalleryFinal's edit folder on external storage and hand that file back.
 */
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        List<File> photos = new ArrayList<>();
        collectPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
        collectPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "没有找到照片");
            return;
        }
        photos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<PhotoInfo> result = new ArrayList<>();
        for (File photo : photos.subList(0, Math.min(photos.size(), Math.max(1, config.mutiSelectMaxSize)))) {
            result.add(photoInfo(photo));
        }
        callback.onHanlderSuccess(requestCode, result, false);
    }

    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        edit(requestCode, config, photoPath, callback);
    }

    public static void openEdit(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        edit(requestCode, coreConfig == null ? null : coreConfig.functionConfig, photoPath, callback);
    }

    private static void collectPhotos(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectPhotos(file, out);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                out.add(file);
            }
        }
    }

    private static void edit(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        Bitmap bitmap = photoPath == null ? null : BitmapFactory.decodeFile(photoPath);
        if (bitmap == null) {
            callback.onHanlderFailure(requestCode, "图片读取失败");
            return;
        }
        if (config != null && config.cropSquare) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "GalleryFinal/edittemp");
        File target = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            callback.onHanlderFailure(requestCode, "图片保存失败");
            return;
        }
        callback.onHanlderSuccess(requestCode, Collections.singletonList(photoInfo(target)), false);
    }

    private static PhotoInfo photoInfo(File file) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        return info;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean fromCamera);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

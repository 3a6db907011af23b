/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, the fork the app used), which no
 * registry serves: a photo picker / crop / edit UI the app cannot have here. init keeps the
 * configuration; every open* call answers onHanlderFailure(requestCode, "gallery not available").
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    static final String NOT_AVAILABLE = "gallery not available";

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        fail(requestCode, callback);
    }

    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        fail(requestCode, callback);
    }

    public static void openEdit(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        fail(requestCode, callback);
    }

    private static void fail(int requestCode, OnHanlderResultCallback callback) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, NOT_AVAILABLE);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean fromCamera);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

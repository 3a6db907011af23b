package com.melsanor.usercenter.ui.main;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

/**
 * 首页存储空间权限的申请与结果处理（同 xintiku HomeStoragePermissionHelper）
 */
final class PermissionUtils {
    private static final int REQUEST_STORAGE = 0;
    private static final String[] storagePermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void checkAndRequest(@NonNull HomeActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.doNothing();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showStorageRationaleDialog(new StorageRationale(activity));
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_STORAGE);
        }
    }

    static void handleResult(@NonNull HomeActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
            activity.doNothing();
        } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showStoragePermissionDialog();
        } else {
            activity.recheckStoragePermission();
        }
    }

    private static final class StorageRationale implements PermissionRequest {
        private final WeakReference<HomeActivity> activityRef;

        private StorageRationale(@NonNull HomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            HomeActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_STORAGE);
            }
        }

        @Override
        public void cancel() {
            HomeActivity activity = activityRef.get();
            if (activity != null) {
                activity.recheckStoragePermission();
            }
        }
    }
}

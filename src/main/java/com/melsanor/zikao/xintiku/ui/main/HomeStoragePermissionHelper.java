/*
 * Drives the external storage permission flow for HomeActivity. If both write and read storage are
 * already held, it goes straight to initData. If Android says a rationale should be shown, it
 * hands the activity a callback that lets the user continue or back out. Otherwise it asks the
 * system directly with request code 0. The activity must pass its permission result into
 * handlePermissionResult, which only acts on that same code.
 */
package com.melsanor.zikao.xintiku.ui.main;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class HomeStoragePermissionHelper {
    private static final String[] storagePermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(@NonNull HomeActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.initData();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showPermissionRationale(new HomeRationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }

    static void handlePermissionResult(@NonNull HomeActivity activity, int requestCode, int[] grantResults) {
        // Other request codes are ignored, so this value must stay equal to the code used in both
        // request calls.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.initData();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                activity.showStoragePermissionDialog();
            } else {
                activity.recheckPermissions();
            }
        }
    }

    private static final class HomeRationaleCallback implements PermissionRequest {
        /**
         * Weak reference so a pending rationale does not keep a destroyed activity alive; both
         * callbacks do nothing once it is cleared.
         */
        private final WeakReference<HomeActivity> activityRef;

        private HomeRationaleCallback(@NonNull HomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            HomeActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }

        @Override
        public void cancel() {
            HomeActivity activity = activityRef.get();
            if (activity == null) return;
            activity.recheckPermissions();
        }
    }
}

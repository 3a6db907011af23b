/*
 * Runs the storage permission flow for XtkHomeActivity with request code 3. Granted permissions
 * lead to onStoragePermissionGranted. When a rationale is due, a callback either repeats the
 * system request or reports a denial. A result is matched back through handlePermissionResult,
 * where a permanent denial is split from an ordinary one. The activity owns all user-facing
 * reactions, while this helper only decides which one to call.
 */
package com.melsanor.zikao.xintiku.ui.main;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class XtkStoragePermissionHelper {
    private static final String[] storagePermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(@NonNull XtkHomeActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.onStoragePermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showStoragePermissionRationale(new XtkRationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 3);
        }
    }

    static void handlePermissionResult(@NonNull XtkHomeActivity activity, int requestCode, int[] grantResults) {
        // Only results tagged 3 belong to this flow, matching both requestPermissions calls below.
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults))
                activity.onStoragePermissionGranted();
            else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                activity.showStoragePermissionNeverAsk();
            } else {
                activity.onStoragePermissionDenied();
            }
        }
    }

    private static final class XtkRationaleCallback implements PermissionRequest {
        /**
         * Held weakly so the callback cannot outlive or leak the activity; a cleared reference
         * makes proceed and cancel no-ops.
         */
        private final WeakReference<XtkHomeActivity> activityRef;

        private XtkRationaleCallback(@NonNull XtkHomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            XtkHomeActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, storagePermissions, 3);
        }

        @Override
        public void cancel() {
            XtkHomeActivity activity = activityRef.get();
            if (activity == null) return;
            // Backing out of the rationale ends the same way as a plain denial from the system
            // dialog.
            activity.onStoragePermissionDenied();
        }
    }
}

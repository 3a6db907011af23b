/*
 * Gates the profile screen's camera behind the CAMERA runtime permission. checkAndRequest launches
 * the camera at once if the permission is held, has the activity show a rationale dialog whose
 * callback later requests or cancels, or else requests directly. The activity must forward the
 * platform's result to onRequestPermissionsResult to finish the flow.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CameraPermissionHelper {

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    static void checkAndRequest(@NonNull ProfileSettingActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.launchCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
            activity.showPermissionDialog(new RationaleCallback(activity));
        } else {
            // Request code 2 must match the checks in onRequestPermissionsResult and proceed, or
            // the result is ignored.
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 2);
        }
    }

    static void onRequestPermissionsResult(@NonNull ProfileSettingActivity activity, int requestCode, int[] grantResults) {
        // Results for other request codes pass through untouched, so the activity may route every
        // result here.
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.launchCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                activity.showPermissionSettingsDialog();
            } else {
                activity.onPermissionCancelled();
            }
        }
    }

    private static final class RationaleCallback implements PermissionRequest {

        /**
         * Held weakly so a pending dialog does not keep a destroyed activity alive; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<ProfileSettingActivity> activityRef;

        @Override
        public void proceed() {
            ProfileSettingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 2);
        }

        @Override
        public void cancel() {
            ProfileSettingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onPermissionCancelled();
        }

        private RationaleCallback(@NonNull ProfileSettingActivity activity) {
            this.activityRef = new WeakReference<ProfileSettingActivity>(activity);
        }
    }
}

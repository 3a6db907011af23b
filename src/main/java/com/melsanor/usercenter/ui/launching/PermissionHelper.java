package com.melsanor.usercenter.ui.launching;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Permission dispatch for {@link LaunchingActivity} (location + phone state), in the shape
 * PermissionsDispatcher generates; the xintiku launching page has the same helper.
 */
final class PermissionHelper {

    private static final int REQUEST_CODE = 1;

    private static final String[] permissions = new String[]{Manifest.permission
            .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    private PermissionHelper() {
    }

    static void request(@NonNull LaunchingActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, permissions)) {
            activity.onLocationPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            activity.showPermissionRationale(new LaunchingPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    static void onResult(@NonNull LaunchingActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onLocationPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                activity.showLocationPermissionDialog();
            } else {
                activity.recheckPermissions();
            }
        }
    }

    private static final class LaunchingPermissionRequest implements PermissionRequest {
        private final WeakReference<LaunchingActivity> activityRef;

        private LaunchingPermissionRequest(@NonNull LaunchingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            LaunchingActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PermissionHelper.permissions, REQUEST_CODE);
        }

        @Override
        public void cancel() {
            LaunchingActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.recheckPermissions();
        }
    }
}

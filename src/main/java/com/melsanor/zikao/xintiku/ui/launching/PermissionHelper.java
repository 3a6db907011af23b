package com.melsanor.zikao.xintiku.ui.launching;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class PermissionHelper {

    private static final String[] permissions = new String[]{Manifest.permission
            .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    static void checkPermissions(@NonNull LaunchingActivity activity) {
        // Context 重载检查是否已授权，Activity 重载检查是否需要说明理由
        if (PermissionUtils.hasSelfPermissions((Context) activity, permissions)) {
            activity.proceedAfterPermissions();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            activity.showPermissionRationale(new ActivityPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    static void handlePermissionResult(@NonNull LaunchingActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.proceedAfterPermissions();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                activity.showPermissionDeniedDialog();
            } else {
                activity.retryPermissions();
            }
        }
    }

    private static final class ActivityPermissionCallback implements PermissionRequest {
        private final WeakReference<LaunchingActivity> activityRef;

        @Override
        public void proceed() {
            LaunchingActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PermissionHelper.permissions, 1);
        }

        @Override
        public void cancel() {
            LaunchingActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.retryPermissions();
        }

        private ActivityPermissionCallback(@NonNull LaunchingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}

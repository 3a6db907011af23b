/*
 * Drives the permission flow for a launching Activity that implements Host, always using the same
 * three permissions (coarse and fine location, phone state) under request code 1. checkPermissions
 * proceeds if all are held, shows a rationale when the system asks for one, and otherwise requests
 * them directly. handlePermissionResult proceeds on a full grant, shows the denied dialog when no
 * rationale should be shown, and otherwise asks the host to retry.
 */
package com.melsanor.zikao.xintiku.ui.launching;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

public final class PermissionHelper {

    /**
     * 启动页的权限回调（本应用与用户中心两个启动页）
     */
    public interface Host {
        void proceedAfterPermissions();

        void showPermissionRationale(PermissionRequest request);

        void showPermissionDeniedDialog();

        void retryPermissions();
    }

    private static final String[] permissions = new String[]{Manifest.permission
            .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    /**
     * The intersection bound lets one argument act both as the Activity for the system calls and
     * as the Host for the callbacks.
     */
    public static <A extends Activity & Host> void checkPermissions(@NonNull A activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.proceedAfterPermissions();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            activity.showPermissionRationale(new ActivityPermissionCallback<>(activity));
        } else {
            // Request code 1 must match the check in handlePermissionResult.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    public static <A extends Activity & Host> void handlePermissionResult(@NonNull A activity, int requestCode, int[] grantResults) {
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

    private static final class ActivityPermissionCallback<A extends Activity & Host> implements PermissionRequest {
        /**
         * A weak reference keeps a pending rationale dialog callback from holding a destroyed
         * activity alive.
         */
        private final WeakReference<A> activityRef;

        @Override
        public void proceed() {
            A activity = this.activityRef.get();
            // If the activity has been collected, the request is silently dropped.
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PermissionHelper.permissions, 1);
        }

        @Override
        public void cancel() {
            A activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.retryPermissions();
        }

        private ActivityPermissionCallback(@NonNull A activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}

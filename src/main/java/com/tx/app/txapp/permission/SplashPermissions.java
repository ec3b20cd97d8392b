/*
 * Runs the runtime permission flow for SplashActivity's four permissions: location, external
 * storage read and write, and phone state. If all are granted it calls startAfterPermissions at
 * once. Otherwise it shows a rationale through SplashPermissionCallback or requests the whole set
 * with code 2. onSplashPermissionResult then routes the outcome to start, denial or
 * never-ask-again handling.
 */
package com.tx.app.txapp.permission;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.tx.app.txapp.activity.SplashActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Splash permission helper for {@link SplashActivity}.
 */
public final class SplashPermissions {

    /**
     * Checked and requested as one set: missing any entry counts as not granted, and a request
     * always asks for all four, even ones already held.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public static void requestSplashPermission(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.startAfterPermissions();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showPermissionRationale(new SplashPermissionCallback(target));
        } else {
            // Code 2 must match the case in onSplashPermissionResult, or the result is ignored.
            ActivityCompat.requestPermissions(target, PERMISSIONS, 2);
        }
    }

    public static void onSplashPermissionResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
                    // Pre-M target SDK without the permissions: treated as denied
                    target.onPermissionDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startAfterPermissions();
                } else {
                    // Reached when any of the four results is not granted. The rationale check is
                    // true if any permission still allows an explanation, so never-ask-again fires
                    // only when none do.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        // Denied with "never ask again"
                        target.onPermissionsNeverAskAgain();
                    } else {
                        // Denied
                        target.onPermissionDenied();
                    }
                }
                break;
            }
        }
    }

    /**
     * The weak reference keeps a rationale still waiting for the user from holding a finished
     * SplashActivity; cancel counts as a denial.
     */
    private static final class SplashPermissionCallback implements PermissionRequest {

        private final WeakReference<SplashActivity> activityRef;

        private SplashPermissionCallback(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // Requests the permissions again
        @Override
        public void proceed() {
            SplashActivity activity = activityRef.get();
            if (activity == null) return;

            ActivityCompat.requestPermissions(activity, PERMISSIONS, 2);
        }

        // Handles the request as denied
        @Override
        public void cancel() {
            SplashActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onPermissionDenied();
        }
    }
}

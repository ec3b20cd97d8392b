package com.tx.app.txapp.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.tx.app.txapp.activity.BaseCameraPermissionActivity;

import java.lang.ref.WeakReference;

/**
 * Camera permission helper for {@link BaseCameraPermissionActivity}.
 */
public final class CameraPermissions {

    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    public static void requestCameraPermission(BaseCameraPermissionActivity target) {
        if (a.a.b.a((Context) target, PERMISSIONS)) {
            target.dismissPermissionDialog();
        } else if (a.a.b.a(target, PERMISSIONS)) {
            target.showCameraPermissionDialog(new CameraPermissionCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, 2);
        }
    }

    public static void onCameraPermissionResult(BaseCameraPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (a.a.b.a(target) < Build.VERSION_CODES.M &&
                        !a.a.b.a((Context) target, PERMISSIONS)) {
                    // Pre-M target SDK without the permission: treated as denied
                    target.showCameraRationale();
                } else if (a.a.b.a(grantResults)) {
                    target.dismissPermissionDialog();
                } else {
                    if (!a.a.b.a(target, PERMISSIONS)) {
                        // Denied with "never ask again"
                        target.onCameraReady();
                    } else {
                        // Denied
                        target.showCameraRationale();
                    }
                }
                break;
            }
        }
    }

    private static final class CameraPermissionCallback implements a.a.a_2 {

        private final WeakReference<BaseCameraPermissionActivity> activityRef;

        private CameraPermissionCallback(BaseCameraPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // Requests the permissions again
        @Override
        public void a() {
            BaseCameraPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            ActivityCompat.requestPermissions(activity, PERMISSIONS, 2);
        }

        // Handles the request as denied
        @Override
        public void b() {
            BaseCameraPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.showCameraRationale();
        }
    }
}

/*
 * Runs the runtime camera permission flow for BaseCameraPermissionActivity.
 * requestCameraPermission handles one of three cases: it reports an existing grant, lets the
 * activity explain first through a CameraPermissionCallback, or asks the system directly with
 * request code 2. onCameraPermissionResult expects the activity's results for that code and routes
 * them to grant, rationale or never-ask-again handling.
 */
package com.tx.app.txapp.permission;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.tx.app.txapp.activity.BaseCameraPermissionActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Camera permission helper for {@link BaseCameraPermissionActivity}.
 */
public final class CameraPermissions {

    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    /**
     * The rationale branch is taken when the system says an explanation should be shown, typically
     * after an earlier plain denial. In that branch no request is made until the callback's
     * proceed runs.
     */
    public static void requestCameraPermission(BaseCameraPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.dismissPermissionDialog();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showCameraPermissionDialog(new CameraPermissionCallback(target));
        } else {
            // Code 2 must match the case in onCameraPermissionResult, or the result is ignored.
            ActivityCompat.requestPermissions(target, PERMISSIONS, 2);
        }
    }

    /**
     * Request codes other than 2 are ignored. On a target SDK below M, a missing permission is
     * judged from the current state before grantResults is read. Otherwise, a denial after which
     * no rationale is suggested is taken as never-ask-again.
     */
    public static void onCameraPermissionResult(BaseCameraPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
                    // Pre-M target SDK without the permission: treated as denied
                    target.showCameraRationale();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.dismissPermissionDialog();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        // Denied with "never ask again"
                        target.onCameraNeverAskAgain();
                    } else {
                        // Denied
                        target.showCameraRationale();
                    }
                }
                break;
            }
        }
    }

    /**
     * Holds the activity weakly, so a pending rationale callback does not keep a destroyed
     * activity alive. Once the reference is cleared, proceed and cancel do nothing.
     */
    private static final class CameraPermissionCallback implements PermissionRequest {

        private final WeakReference<BaseCameraPermissionActivity> activityRef;

        private CameraPermissionCallback(BaseCameraPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // Requests the permissions again
        @Override
        public void proceed() {
            BaseCameraPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            ActivityCompat.requestPermissions(activity, PERMISSIONS, 2);
        }

        // Handles the request as denied
        @Override
        public void cancel() {
            BaseCameraPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.showCameraRationale();
        }
    }
}

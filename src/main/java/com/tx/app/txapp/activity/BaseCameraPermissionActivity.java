/*
 * Wraps the camera permission flow for MVP activities. A pre-request dialog lets the user continue
 * or cancel a PermissionsDispatcher PermissionRequest. A non-cancelable rationale dialog can ask
 * CameraPermissions to request the permission again. System results are passed on to
 * CameraPermissions.onCameraPermissionResult. Subclasses must implement onCameraPermissionAllowed
 * and may override onCameraNeverAskAgain.
 */
package com.tx.app.txapp.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import permissions.dispatcher.PermissionRequest;

import com.dh.commonlibrary.base.BasePresenter;
import com.tx.app.txapp.R;
import com.tx.app.txapp.permission.CameraPermissions;

public abstract class BaseCameraPermissionActivity<T extends BasePresenter> extends BaseMVPActivity<T> {


    /**
     * Holds the latest pre-request dialog so dismissPermissionDialog can close it; each
     * showCameraPermissionDialog call replaces it.
     */
    private AlertDialog permissionDialog;


    public abstract void onCameraPermissionAllowed();


    public void onCameraNeverAskAgain() {
    }

    /**
     * Runs onCameraPermissionAllowed whether or not a dialog was showing, so the subclass callback
     * fires even when no dialog was ever shown; the field is cleared only when the dialog was
     * visible.
     */
    public void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        onCameraPermissionAllowed();
    }


    public void showCameraPermissionDialog(final PermissionRequest callback) {
        permissionDialog = new AlertDialog.Builder(BaseCameraPermissionActivity.this)
                .setMessage("开启相机需要你的授权")
                .setPositiveButton(getString(R.string.s_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.proceed();
                    }
                }).setNegativeButton(getString(R.string.s_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.cancel();
                    }
                }).create();
        // Skipped while the activity is finishing, and in that case the callback is never
        // proceeded or cancelled.
        if (!isFinishing()) {
            permissionDialog.show();
        }
    }

    public void showCameraRationale() {
        showPermissionRationaleDialog();
    }


    public void showPermissionRationaleDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限说明")
                .setCancelable(false)
                .setMessage("扫描二维码需要相机权限，如果不授予可能会影响正常使用！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The empty listener still closes the dialog, because AlertDialog buttons
                    // dismiss it after the click.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("赋予权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CameraPermissions.requestCameraPermission(BaseCameraPermissionActivity.this);
            }
        }).create().show();
    }

    /**
     * Passes the result on so CameraPermissions can match the requestCode and pick the granted,
     * denied or never-ask path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPermissions.onCameraPermissionResult(this, requestCode, grantResults);
    }

}

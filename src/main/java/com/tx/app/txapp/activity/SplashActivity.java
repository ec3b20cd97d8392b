/*
 * Splash screen that waits two seconds, then starts the permission request through
 * SplashPermissions. System results are forwarded to that helper in onRequestPermissionsResult.
 * The public startAfterPermissions, rationale and denial methods are not called inside this class.
 * Once permissions pass, startAfterPermissions compares the stored app version with the running
 * one and opens either the guide or the main screen. It then finishes the splash. Back presses are
 * swallowed for the screen's whole life.
 */
package com.tx.app.txapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.dh.commonutilslib.AppUtils;
import com.dh.commonutilslib.SpUtils;
import com.tx.app.txapp.MyApplication;
import com.tx.app.txapp.R;
import com.tx.app.txapp.permission.SplashPermissions;

import permissions.dispatcher.PermissionRequest;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity {


    @BindView(R.id.iv)
    ImageView mImageView;
    /**
     * The first onResume comes before the delayed request in initView has run, so it is skipped;
     * every later resume, e.g. back from system settings, asks again.
     */
    private boolean isFirstResume = true;
    private AlertDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle parms) {
        setShowTitleBar(false);
    }

    @Override
    public void initView() {
        // Posting on the image view delays the request 2000 ms so the splash image stays visible
        // first.
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashPermissions.requestSplashPermission(SplashActivity.this);
            }
        }, 2000L);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            //每次到这里返回都要去检测权限
            SplashPermissions.requestSplashPermission(this);
        }

    }

    public void startAfterPermissions() {
        // Closes a rationale dialog still on screen before navigating away.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        navigateByVersion();
        // Runtime permissions only apply when both the device and the target SDK are API 23 or
        // higher, so the application hook runs only then.
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            MyApplication.onPermissionsGranted(this);
        }
    }

    private void navigateByVersion() {
        String oldVersion = SpUtils.getInstance().getString("version");
        String version = AppUtils.getVersionName(this);
        // No stored version means first launch or a fresh install; the guide is shown and both
        // keys are set to the current version.
        if (TextUtils.isEmpty(oldVersion)) {//第一次登陆或者重新安装后登陆此页面，进入该引导页
            startActivity(new Intent(this, GuideActivity.class));
            SpUtils.getInstance().putString("version", version);
            //把当前的版本号刷新成旧的版本号
            SpUtils.getInstance().putString("version_temp", version);
        } else if (oldVersion.equals(version)) {//版本号相同，进入主页
            SpUtils.getInstance().putString("version_temp", oldVersion);
            startActivity(new Intent(this, MainActivity.class));
        } else {//版本号不同
            // split takes a regex, so the dot is escaped. Only the first two parts are compared:
            // 3.1.0 to 4.0.0 or 3.1.0 to 3.2.0 opens the guide, while 3.2.0 to 3.2.5 or a
            // downgrade opens the main screen.
            String[] oldVersions = oldVersion.split("\\.");
            String[] versions = version.split("\\.");
            int newMajor = Integer.parseInt(versions[0]);//取第一位，如果比旧版本大就进入引导页面
            int oldMajor = Integer.parseInt(oldVersions[0]);
            if (newMajor > oldMajor) {
                startActivity(new Intent(this, GuideActivity.class));
            } else if (newMajor == oldMajor) {//3.1.0-->3.2.0
                int newMinor = Integer.parseInt(versions[1]);//取第二位，如果比旧版本大就进入引导页面
                int oldMinor = Integer.parseInt(oldVersions[1]);
                if (newMinor > oldMinor) {
                    startActivity(new Intent(this, GuideActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // After any version change, "version_temp" holds the previous version and "version"
            // the running one.
            SpUtils.getInstance().putString("version_temp", oldVersion);
            SpUtils.getInstance().putString("version", version);

        }
        // Finishing removes the splash from the back stack in every branch.
        finish();
    }


    public void showPermissionRationale(final PermissionRequest callback) {
        // Kept in a field so startAfterPermissions can dismiss it. Confirm resumes the pending
        // request and cancel aborts it.
        permissionDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.s_some_permission_need_your_granted))
                .setPositiveButton(getString(R.string.s_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        callback.proceed();
                    }
                }).setNegativeButton(getString(R.string.s_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        callback.cancel();
                    }
                }).create();
        // Skips showing the dialog once the activity is finishing.
        if (!isFinishing()) {
            permissionDialog.show();
        }

    }

    public void onPermissionDenied() {

        showPermissionExplanation();
    }

    public void showPermissionExplanation() {
        // Cannot be dismissed by tapping outside, so the user must either exit, which finishes
        // this activity, or request permissions again.
        new AlertDialog.Builder(this)
                .setTitle("权限说明")
                .setCancelable(false)
                .setMessage("本应用需要部分必要的权限，如果不授予可能会影响正常使用！")
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("赋予权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashPermissions.requestSplashPermission(SplashActivity.this);
                    }
                })
                .create().show();
    }

    public void onPermissionsNeverAskAgain() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashPermissions.onSplashPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on the splash until navigation happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}

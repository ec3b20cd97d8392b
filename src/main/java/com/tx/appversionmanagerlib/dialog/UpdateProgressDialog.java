/*
 * Shows download progress for a new APK, then verifies and installs it. startDownload records the
 * version data, FileProvider authority and context and asks the DownLoadService manager for a
 * task; progress events fill the bar, and a finished or already-present file is checked against
 * the expected MD5, deleted on mismatch and otherwise handed to the package installer. The install
 * button repeats that check and install, but only after installApk has run once, which covers an
 * install deferred for permission.
 */
package com.tx.appversionmanagerlib.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.commonlibrary.BaseApplication;
import com.dh.commonutilslib.AppUtils;
import com.dh.commonutilslib.FileUtils;
import com.dh.commonutilslib.Md5Utils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.appversionmanagerlib.R;
import com.tx.appversionmanagerlib.bean.AppVersionData;
import com.tx.appversionmanagerlib.download.DownLoadService;
import com.tx.appversionmanagerlib.download.DownloadCallback;
import com.tx.appversionmanagerlib.download.SQLDownLoadInfo;

import java.io.File;

@SuppressLint("SetTextI18n")
public class UpdateProgressDialog extends ResetWidthDialog {

    private String fileProviderAuthority;
    private ProgressBar progressBar;
    private TextView progressText;
    private AppVersionData versionData;
    private Context context;
    /**
     * installApk sets this before any permission check, so it is true even when installing was
     * deferred.
     */
    private boolean apkReady=false;

    public UpdateProgressDialog(Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_progress_update;
    }

    @Override
    public void setupViews() {
        progressBar = findViewById(R.id.progressbar_update);
        progressText = findViewById(R.id.tv_update_progress);

        //安装文件
        TextView installView = findViewById(R.id.tv_install);
        ViewVisibilityUtil.setVisible(installView);
        installView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inert before startDownload, since apkReady is false and versionData is null
                // until then.
                if (!UpdateProgressDialog.this.apkReady) return;
                if (UpdateProgressDialog.this.versionData == null) return;
                // Must match the name built in startDownload, e.g. package a.b with version 1.2
                // gives a.b_release_1.2.apk.
                String apkName = String.format("%1$s_release_%2$s.apk", context.getPackageName(), UpdateProgressDialog.this.versionData.getVersionname());
                // The download directory is where DownLoadManager saves a file when no path is
                // given.
                File apkFile = new File(FileUtils.getDownloadDir(BaseApplication.getAppContext()) + File.separator + apkName);
                if (apkFile.exists()) {
                    String fileMd5=Md5Utils.getFileMd5(apkFile);
                    if (!fileMd5.equals(versionData.getMdfive())){
                        ToastUtil.show(getContext(),"文件错误");
                        apkFile.delete();
                    }else {
                        installApk(context,apkFile,fileProviderAuthority);
                    }
                }
            }
        });

    }

    /**
     * DownLoadService must already exist, since getManager is null before its onCreate and after
     * its onDestroy.
     */
    public void startDownload(final Context context, final AppVersionData data, final Intent intent, final String fileProviderAuthority){
        versionData=data;
        this.fileProviderAuthority=fileProviderAuthority;
        this.context=context;
        apkReady=false;
        final String apkName = String.format("%1$s_release_%2$s.apk", context.getPackageName(), data.getVersionname());
        // The empty taskId stays the id, because only null is replaced by the file name; replace
        // false makes an existing file return -1 rather than download again.
        int code=DownLoadService.getManager().addTask("", data.getUrl(), apkName, false, new DownloadCallback() {
            @Override
            public void onTaskWaiting(SQLDownLoadInfo info) {

            }

            @Override
            public void onProgressUpdate(SQLDownLoadInfo info, boolean isSync) {
                // Multiplying before dividing keeps whole percents, e.g. 2,500,000 of 10,000,000
                // bytes gives 25.
                long progress = (info.getDownloadSize() * 100) / info.getFileSize();
                progressBar.setProgress((int) progress);
                progressText.setText(progress + "%");
            }

            @Override
            public void onTaskPaused(SQLDownLoadInfo info, boolean isSync) {

            }

            @Override
            public void onTaskResumed(SQLDownLoadInfo info, boolean isSync) {

            }

            @Override
            public void onTaskCancelled(SQLDownLoadInfo info) {
                // Stops the service NewVersionDialog started with this intent.
                context.stopService(intent);

            }

            @Override
            public void onTaskFinished(SQLDownLoadInfo info) {
                //非强制更新的版本 允许取消进度条界面
                if (AppUtils.getVersionCode(BaseApplication.getAppContext()) >= Integer.valueOf(data.getVersioncodestart())) {
                    setCancelable(true);
                }
                // The service stops once the download ends, whether or not the file verifies.
                context.stopService(intent);
                File apkFile = new File(info.getFilePath());
                if (apkFile.exists()) {
                    String fileMd5=Md5Utils.getFileMd5(apkFile);
                    // On mismatch with getMdfive the file is deleted, so a later attempt finds no
                    // file and cannot get -1 for it.
                    if (!fileMd5.equals(data.getMdfive())){
                        ToastUtil.show(getContext(),"下载失败");
                        apkFile.delete();
                    }else {
                        installApk(context,apkFile,fileProviderAuthority);
                    }
                }
            }
        });
        //已存在
        if (code==-1){
            // Code -1 means the APK already sits in the download directory, so no task runs and
            // the bar shows full; code 0, an id already queued, does nothing here and attaches no
            // callback.
            context.stopService(intent);
            progressBar.setProgress(100);
            progressText.setText(100 + "%");
            //非强制更新的版本 允许取消进度条界面
            if (AppUtils.getVersionCode(BaseApplication.getAppContext()) >= Integer.valueOf(data.getVersioncodestart())) {
                setCancelable(true);
            }
            File apkFile = new File(FileUtils.getDownloadDir(BaseApplication.getAppContext()) + File.separator + apkName);
            if (apkFile.exists()) {

                String fileMd5=Md5Utils.getFileMd5(apkFile);
                if (!fileMd5.equals(data.getMdfive())){
                    ToastUtil.show(getContext(),"文件错误");
                    apkFile.delete();
                }else {
                    installApk(context,apkFile,fileProviderAuthority);
                }
            }
        }
    }

    private void installApk(Context context,File apkFile,String fileProviderAuthority){
        //安装新版本app
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        apkReady=true;
        //高版本系统通过FileProvider提供安装包Uri
        if (AppUtils.isAtLeastN()) {
            // Newer systems need a content URI from the FileProvider, so fileProviderAuthority
            // must match a provider the app declares.
            Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority, apkFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

            if (AppUtils.isAtLeastO()) {
                // Without permission to install packages, the permission request goes out with
                // code 101 and installing stops here, to be retried through the install button.
                boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    AppUtils.requestInstallPermission(context, 101);
                    return;
                }
            }

        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(installIntent);
    }
}

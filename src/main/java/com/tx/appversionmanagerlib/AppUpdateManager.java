/*
 * Fetches version information from a server and guides the user through an update.
 * requestVersionInfo requests a data block and parses the JSON in a ResultTask into an
 * AppVersionParseData. In onResult it picks the entry for the app's channel or a "tx" fallback,
 * stores it in the shared versionData field and calls checkUpdate. checkUpdate compares the
 * installed version code with that entry. When AppUtils.isAtLeastO() holds and installs cannot be
 * requested, it shows a hint dialog whose confirm button calls AppUtils.requestInstallPermission.
 * Otherwise it shows a new-version dialog whose confirm path opens a download progress dialog.
 * Outcomes reach the caller through the stored VersionUpdateCallback.
 */
package com.tx.appversionmanagerlib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dh.commonlibrary.BaseApplication;
import com.dh.commonlibrary.net.HttpClient;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.AppUtils;
import com.tx.appversionmanagerlib.callback.VersionUpdateCallback;
import com.tx.appversionmanagerlib.config.AppConfigLoader;
import com.tx.appversionmanagerlib.bean.AppVersionData;
import com.tx.appversionmanagerlib.bean.AppVersionParseData;
import com.tx.appversionmanagerlib.dialog.NewVersionDialog;
import com.tx.appversionmanagerlib.dialog.UpdateHintDialog;
import com.tx.appversionmanagerlib.dialog.UpdateProgressDialog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * APP版本升级管理类
 */
public class AppUpdateManager {
    /**
     * Lazily created single instance; its fields carry the chosen version and callback between
     * requestVersionInfo, checkUpdate and the dialogs.
     */
    private static AppUpdateManager instance = null;
    private AppVersionData versionData;
    private VersionUpdateCallback listener;
    private UpdateHintDialog hintDialog;  //应用内更新权限提示框
    /**
     * Public and also settable through setWaitingPermission; it is set true when the user taps the
     * settings button and false on cancel.
     */
    public boolean waitingPermission = false;   //是否正在等待响应应用内更新权限

    private AppUpdateManager() {
    }

    public static AppUpdateManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (null == instance) {
            synchronized (AppUpdateManager.class) {
                if (null == instance) {
                    instance = new AppUpdateManager();
                }
            }
        }
        return instance;
    }

    public void setWaitingPermission(boolean waitingPermission) {
        this.waitingPermission = waitingPermission;
    }

    /**
     * 请求版本信息
     */
    public Subscription requestVersionInfo(final Context context, int blockId,String url, final String shareUrl, final VersionUpdateCallback callback) {
        // Stored because checkUpdate reports through this field rather than through a parameter;
        // each new request replaces the previous callback.
        listener = callback;
        return HttpClient.getInstance().fetchDataBlock(blockId, url, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                TaskUtils.execute(new ResultTask<Integer, AppVersionParseData>() {
                    @Override
                    public AppVersionParseData doInBackground(Integer integer) {
                        // Any JSON error, such as a missing status field, makes this return null.
                        AppVersionParseData data = null;
                        try {
                            JSONObject obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            data = new AppVersionParseData();
                            data.setStatus(status);
                            if (status == 1) {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                List<AppVersionData> appVersions = JsonUtils.parseList(jsonArray, AppVersionData.class);
                                // An empty list leaves the data without versions, which onResult
                                // treats as no update.
                                if (appVersions.size() > 0) {
                                    //获取打包属性配置文件，从中取出可升级的渠道
                                    String versionUpgradeChannel = AppConfigLoader.loadProperties(context).getProperty("version_upgrade_include_channel");
                                    // Example: a property value "a,b,tx" becomes the list [a, b,
                                    // tx]. Matching is exact, so spaces after commas stay part of
                                    // a name.
                                    String[] split = versionUpgradeChannel.split(",");
                                    List<String> channelList = Arrays.asList(split);

                                    // The app's own channel comes from the manifest meta-data key
                                    // BaiduMobAd_CHANNEL.
                                    String channel = AppUtils.getMetaData(context, "BaiduMobAd_CHANNEL");
                                    data.setChannel(channel);
                                    data.setAppVersionDataList(appVersions);
                                    data.setChannelList(channelList);
                                }
                            } else {
                                String message = obj.getString("msg");
                                data.setMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return null;
                        }
                        return data;
                    }

                    @Override
                    public void onResult(AppVersionParseData data) {
                        // A null result reaches no callback, so the caller hears nothing.
                        if (null != data) {
                            if (data.getStatus() == 1){ //status=1代表成功
                                List<AppVersionData> versionDataList = data.getAppVersionDataList();
                                if (null!=versionDataList&&versionDataList.size()>0){

                                    // Example: channel "abc" with list [abc, xyz] uses the entry
                                    // whose channel is abc, and reports no update if no such entry
                                    // exists, without trying tx. Channel "qq", which is not in the
                                    // list, uses the tx entry. A null channel is not in the list
                                    // either, so it also takes the tx path.
                                    List<String> channelList = data.getChannelList();
                                    //如果可升级渠道集合中包含当前渠道，则直接使用当前渠道版本更新
                                    if (channelList.contains(data.getChannel())){
                                        boolean flag=false;
                                        for (AppVersionData versionData : versionDataList) {
                                            if (data.getChannel().equals(versionData.getChannel())){
                                                LogUtils.log("匹配到channel，升级-----");
                                                // Qualified because the loop variable shadows the
                                                // field; checkUpdate reads the field.
                                                AppUpdateManager.this.versionData = versionData;
                                                checkUpdate(context, shareUrl);
                                                flag=true;
                                                break;
                                            }
                                        }
                                        if (!flag){
                                            if (null != callback) {
                                                callback.onUpdateChecked(false);
                                            }
                                        }
                                    }else { //没匹配到当前渠道，看看有没有TX渠道
                                        boolean flag=false;
                                        for (AppVersionData versionData : versionDataList) {
                                            if ("tx".equals(versionData.getChannel())) {
                                                LogUtils.log("未匹配到channel，使用tx升级-----");
                                                AppUpdateManager.this.versionData = versionData;
                                                checkUpdate(context, shareUrl);
                                                flag=true;
                                                break;
                                            }
                                        }
                                        //找到tx对应的版本信息继续，否则回调告知无更新
                                        if (!flag){
                                            if (null != callback) {
                                                callback.onUpdateChecked(false);
                                            }
                                        }
                                    }
                                }else {
                                    if (null!=callback){
                                        callback.onUpdateChecked(false);
                                    }
                                }
                            }else {
                                // Any status other than 1 passes the server's msg to onError.
                                if (null!=callback){
                                    callback.onError(data.getMessage());
                                }
                            }
                        }

                    }
                });
            }

            // Request failures and completion are not passed on to the VersionUpdateCallback.
            @Override
            public void onError(int status, String message) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 检查版本信息
     */
    public void checkUpdate(final Context context, String shareUrl) {
        // Needs versionData already set, as requestVersionInfo does before calling this. Example:
        // installed 5, start 3, now 7 gives 5 < 7, so an update is offered. Installed 8 meets
        // neither condition, so onUpdateChecked(false) is called. A non-numeric version string
        // makes Integer.valueOf throw NumberFormatException.
        int appVersionCode = AppUtils.getVersionCode(BaseApplication.getAppContext());
        //当前版本低于强制升级起始版本或服务器最新版本时需要升级
        if (appVersionCode < Integer.valueOf(versionData.getVersioncodestart()) || appVersionCode < Integer.valueOf(versionData.getVersioncodenow())) {
            //8.0以上未允许应用内更新权限
            if (AppUtils.isAtLeastO() && !context.getPackageManager().canRequestPackageInstalls()) {
                // Only builds a dialog when none is showing, so repeated checks while waiting do
                // not stack hint dialogs.
                if (null == hintDialog || !hintDialog.isShowing()) {
                    hintDialog = new UpdateHintDialog(context);
                    hintDialog.setTitle("应用内更新权限");
                    hintDialog.setMessage("星图需要您的允许才能更新应用版本");
                    hintDialog.setConfirmText("立即设置");
                    hintDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stays true until the cancel button or setWaitingPermission clears
                            // it.
                            waitingPermission = true;
                            AppUtils.requestInstallPermission(context,
                                    101);
                        }
                    });
                    hintDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintDialog.dismiss();
                            waitingPermission = false;
                        }
                    });
                    hintDialog.show();
                }
            } else {
                // Once the install permission is available or not required, a leftover hint dialog
                // is closed and dropped before the version dialog opens.
                if (null != hintDialog && hintDialog.isShowing()) {
                    hintDialog.dismiss();
                    hintDialog = null;
                }
                // Passes the stored listener, so the version dialog reports to the callback given
                // to the latest requestVersionInfo.
                showUpdateDialog(context, versionData, shareUrl, listener);
            }
        } else {
            if (null != listener) {
                listener.onUpdateChecked(false);
            }
        }
    }

    /**
     * The versionData parameter shadows the field; the listener below uses the passed entry.
     */
    private void showUpdateDialog(final Context context, final AppVersionData versionData, final String shareUrl, final VersionUpdateCallback callback) {
        NewVersionDialog dialog = new NewVersionDialog(context, callback);
        dialog.setActionListener(new NewVersionDialog.DialogActionListener() {
            @Override
            public void onAction(AppVersionData data, final Intent intent, boolean isCancel) {
                // Cancelling stops the service for the given intent if there is one, then calls
                // onClose.
                if (isCancel) {
                    if (null != intent) {
                        context.stopService(intent);
                    }
                    if (null != callback) {
                        callback.onClose();
                    }
                } else {
                    // Example: installed 5 with versioncodestart 6 gets a cancel listener that
                    // stops the service and calls onClose. Installed 6 with start 6 gets a dialog
                    // that cannot be cancelled.
                    final UpdateProgressDialog updateDialog = new UpdateProgressDialog(context);
                    //低于强制升级起始版本时允许取消并停止下载服务，否则不可取消
                    if (AppUtils.getVersionCode(BaseApplication.getAppContext()) < Integer.valueOf(versionData.getVersioncodestart())) {
                        updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (null != intent) {
                                    context.stopService(intent);
                                }
                                if (null != callback) {
                                    callback.onClose();
                                }
                            }
                        });
                    } else {
                        updateDialog.setCancelable(false);
                    }
                    // Touching outside never closes the progress dialog, in either case.
                    updateDialog.setCanceledOnTouchOutside(false);
                    // The intent passed to startDownload is the same one that the cancel paths
                    // stop.
                    updateDialog.startDownload(context, versionData, intent, shareUrl);
                    updateDialog.show();
                }
            }
        });
        // Whether the dialog actually appears is decided by showIfNeeded with this entry.
        dialog.showIfNeeded(context, versionData);
    }
}

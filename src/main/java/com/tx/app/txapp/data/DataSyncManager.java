/*
 * Runs a one-time server data sync after an app upgrade and reports the outcome to the rest of the
 * app. upgradeDataIfNeeded reads the stored sync flag and the previously recorded version name
 * from SpUtils, and starts the presenter only when the current version is newer. The presenter
 * then calls back into this class. Old users go through syncOrders, then onSyncComplete, then
 * upgradeUserData; other users go straight to upgradeUserData. Each failed step is retried on
 * uiHandler. A SyncData event is posted on EventBus once the chain succeeds or gives up, and only
 * success persists the had_sync flag.
 */
package com.tx.app.txapp.data;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dh.commonlibrary.utils.UpgradeDataUtil;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.AppUtils;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.MyApplication;
import com.tx.app.txapp.bean.SyncData;
import com.tx.app.txapp.presenter.DataUpgradeContract;
import com.tx.app.txapp.presenter.DataUpgradePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, so every sync result arrives through the overridden callbacks
 * below.
 */
public class DataSyncManager implements DataUpgradeContract.DataUpgradeView {

    /**
     * Lazily created process-wide instance; release() clears it so the next getInstance call
     * builds a fresh manager and presenter.
     */
    private static DataSyncManager instance = null;

    /**
     * Set to true once the outcome is settled: skipped, completed, or abandoned after retries;
     * false while a sync chain is running.
     */
    private boolean hasSynced = false;

    private DataUpgradePresenter syncPresenter;

    private Handler uiHandler;

    private DataSyncManager() {
        // A Handler built with no Looper argument binds to the calling thread's Looper, so the
        // first getInstance call must happen on a thread that has one, and all retries run there.
        uiHandler = new Handler();
        hasSynced = false;
        syncPresenter =  new DataUpgradePresenter();
        // Must happen before any sync call, otherwise presenter results would have no view to
        // report to.
        syncPresenter.attachView(this);
    }

    public static DataSyncManager getInstance() {
        if (instance == null) {
            synchronized (DataSyncManager.class) {
                if (instance == null) {
                    instance = new DataSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * 数据是否需要升级，如果需要即启动升级任务，并返回true,否则返回false
     * @return true 需要升级 false不需要升级
     */
    public boolean upgradeDataIfNeeded(Context context, boolean forOldUser) {
        // Stays 0 until onUploadComplete writes 1, so an abandoned or never-finished sync is
        // attempted again on a later call.
        int hadSync = SpUtils.getInstance().getInt("had_sync", 0);
        LogUtils.log("dh", "数据是否已经同步升级--hadSync>:" + hadSync);
        LogUtils.logToFile(context, "DataUpgradeHelper syncDataInLogin 数据是否已经同步升级--hadSync>:" + hadSync, "test1234.txt", true);
        if (hadSync == 0) {
            boolean needUpdate = false;

            // The stored version name is compared with the running app's version name; an empty
            // stored value or an equal one means no sync.
            String tempVersion = SpUtils.getInstance().getString("version_temp");
            String version = AppUtils.getVersionName(context);

            // 第一次安装或者是同一个版本，不做同步升级
            if (TextUtils.isEmpty(tempVersion) || tempVersion.equals(version)) {
                LogUtils.log("dh", "第一次安装或者是同一个版本，不做数据同步升级");
                LogUtils.logToFile(context, "DataUpgradeHelper syncDataInLogin 第一次安装或者是同一个版本，不做数据同步升级", "test1234.txt", true);
                hasSynced = true;
                return false;
            }

            // 如果新版本比老版本要高，则需要同步升级
            // 获取主次版本号
            String[] tempVersions = tempVersion.split("\\.");
            // Splitting on a literal dot requires at least three numeric parts in both names.
            // Otherwise the indexing or parseInt below throws out of this method. For example,
            // stored 1.2.9 against current 1.3.0 passes on the minor part (3 > 2), while stored
            // 2.0.0 against current 1.9.9 takes the else branch.
            String[] versions = version.split("\\.");

            // 主版本号更高 1.1.1 2.1.1
            // 主版本号相同，次版本号更高
            // 主版本号相同，次版本号相同，修正版本号更高 1.1.1 1.1.2
            if (Integer.parseInt(versions[0]) > Integer.parseInt(tempVersions[0])
                    || ((Integer.parseInt(versions[0]) == Integer.parseInt(tempVersions[0]))
                        && (Integer.parseInt(versions[1]) > Integer.parseInt(tempVersions[1])))
                    || ((Integer.parseInt(versions[0]) == Integer.parseInt(tempVersions[0]))
                        && (Integer.parseInt(versions[1]) == Integer.parseInt(tempVersions[1]))
                        && (Integer.parseInt(versions[2]) > Integer.parseInt(tempVersions[2])))) {

                // Local data is upgraded synchronously first, before the asynchronous server steps
                // below are started.
                UpgradeDataUtil.onUpgrade(context);

                needUpdate = true;
                hasSynced = false;
            } else {
                hasSynced = true;
                return false;
            }

            if (needUpdate) {
                // Old users begin with the order sync, whose success callback then chains into the
                // user-data upgrade; other users skip the order step.
                if (forOldUser) {
                    // 更新数据库数据
                    syncPresenter.syncOrders(1);
                } else {
                    syncPresenter.upgradeUserData(1);
                }
            }

            // True only means the asynchronous chain has started; completion is signalled later by
            // the SyncData event.
            return true;
        } else {
            hasSynced = true;
            return false;
        }
    }



    /**
     * After this the old object no longer receives presenter callbacks, but a retry Runnable
     * already posted on uiHandler can still run.
     */
    public void release() {
        if (syncPresenter != null) {
            syncPresenter.detachView();
        }
        instance = null;
    }

    @Override
    public void onUploadComplete(int reason) {
        LogUtils.logToFile(MyApplication.getAppContext(), "DataUpgradePrestener showUploadUserResult", "test1234.txt", true);

        hasSynced = true;
        // Persisting the flag here is what makes later upgradeDataIfNeeded calls return false
        // immediately.
        SpUtils.getInstance().putInt("had_sync", 1);
        // 同步完成
        EventBus.getDefault().post(new SyncData());
    }

    @Override
    public void onUploadError(int reason, String msg, final int retryCount) {
        // 失败自动重试2次
        if (retryCount < 3) {
            // Attempts are numbered from 1, so errors on attempts 1 and 2 schedule attempts 2 and
            // 3, and an error on attempt 3 gives up. Each retry waits one second.
            final int newRetryCount = retryCount + 1;
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncPresenter.upgradeUserData(newRetryCount);
                }
            }, 1000);
        } else {
            // The had_sync flag is not written here, so the sync is tried again on a later call,
            // while listeners still get SyncData to stop waiting.
            hasSynced = true;
            // 提示同步失败
            ToastUtil.show(MyApplication.getAppContext(), "数据同步失败");
            EventBus.getDefault().post(new SyncData());
        }
    }

    public void onSyncNotice(String msg, String detail) {

    }

    @Override
    public void onSyncComplete(boolean defaultCs, int result) {
        LogUtils.logToFile(MyApplication.getAppContext(), "DataUpgradePrestener showSyncUidResult", "test1234.txt", true);

        // The order step succeeded, so the user-data step starts with a fresh attempt count of 1.
        syncPresenter.upgradeUserData(1);
    }

    @Override
    public void onSyncError(int reason, String msg, final int retryCount) {
        // 失败自动重试2次
        if (retryCount < 3) {
            // Same three-attempt scheme as onUploadError, but it repeats the order sync rather
            // than the user-data upgrade.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncPresenter.syncOrders(retryCount + 1);
                }
            }, 1000);
        } else {
            // 提示同步失败
            hasSynced = true;
            ToastUtil.show(MyApplication.getAppContext(), "数据同步失败");
            EventBus.getDefault().post(new SyncData());
        }
    }
}

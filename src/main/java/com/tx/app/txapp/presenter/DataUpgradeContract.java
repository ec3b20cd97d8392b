/*
 * Defines the callbacks for moving data from an older install up to the server. Upload and sync
 * each report completion, or an error code and message, tagged with the caller's dataType.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

/**
 * 同步旧版本用户数据接口
 *
 */
public interface DataUpgradeContract {

    interface DataUpgradeView extends BaseContract.View {
        void onUploadComplete(int dataType);
        void onUploadError(int code, String error, int dataType);
        void onSyncComplete(boolean result, int dataType);
        void onSyncError(int code, String error, int dataType);
    }

    interface DataUpgradePresenterApi extends BaseContract.Presenter {
    }
}

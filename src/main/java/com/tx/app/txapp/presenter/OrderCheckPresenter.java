/*
 * Confirms a payment with the server and clears the stored payment record afterwards.
 * checkPayStatus reports the server's boolean verdict along with both order ids. clearOrderCache
 * deletes the stored pay entry for a trade number on a background task, then calls onCacheCleared.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.data.LocalDataStore;

public class OrderCheckPresenter extends BasePresenter<OrderCheckContract.View2>
        implements OrderCheckContract.Presenter {

    public void checkPayStatus(final String devOrderId, final String orderId, String userId, int amount, String devPid) {
        addRequest(ApiService.perfectOrder(devOrderId, orderId, userId, amount, devPid, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showError(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Boolean.valueOf returns true only for the text "true", ignoring case; any
                    // other body, such as "1" or "ok", counts as not paid.
                    boolean success = Boolean.valueOf(data);
                    mView.onPayChecked(success, devOrderId, orderId);
                } catch (Exception e) {
                    mView.showError(-2, "");
                }
            }
        }));
    }

    /**
     * tradeNo is the key passed to deletePay and is echoed back to the view as the dev order id in
     * onCacheCleared.
     */
    public void clearOrderCache(final String tradeNo, final String orderId) {
        TaskUtils.execute(new ResultTask<Integer, Integer>() {

            @Override
            public Integer doInBackground(Integer arg) {
                LocalDataStore.deletePay(tradeNo);
                return null;
            }

            @Override
            public void onResult(Integer result) {
                mView.onCacheCleared(tradeNo, orderId);
            }
        });
    }
}

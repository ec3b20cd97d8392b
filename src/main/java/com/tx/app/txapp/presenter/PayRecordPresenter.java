/*
 * Keeps local payment entries in LocalDataStore. savePayRecord stores a PayBean through
 * TaskUtils.runAction and registers the returned subscription. recordPayment deletes the stored
 * entry for an order in a ResultTask and then tells the view.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.bean.PayBean;
import com.tx.app.txapp.data.LocalDataStore;

import rx.Subscription;

public class PayRecordPresenter extends BasePresenter<PayRecordContract.PayRecordView> implements PayRecordContract.PayRecordPresenterApi {

    public void savePayRecord(final PayBean payBean) {

        Subscription subscription = TaskUtils.runAction(new Runnable() {

            @Override
            public void run() {

                //存储订单状态
                LocalDataStore.savePayBean(payBean);
            }
        });
        addSubscription(subscription);
    }

    /**
     * The local step here deletes the stored pay entry for orderSn. The view receives orderSn and
     * tradeNo only after that delete task returns.
     */
    public void recordPayment(final String orderSn, final String tradeNo) {

        TaskUtils.execute(new ResultTask<Integer, Integer>() {

            @Override
            public Integer doInBackground(Integer integer) {
                LocalDataStore.deletePay(orderSn);
                return null;
            }

            @Override
            public void onResult(Integer integer) {
                view.onPayRecorded(orderSn, tradeNo);
            }
        });
    }
}

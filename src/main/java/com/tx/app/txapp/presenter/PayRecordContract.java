/*
 * Declares the pay-record view callback, which receives the order number and trade number once a
 * payment is handled, and an empty presenter contract.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface PayRecordContract {

    interface PayRecordView extends BaseContract.View {
        void onPayRecorded(String orderSn, String orderTradeNo);
    }

    interface PayRecordPresenterApi extends BaseContract.Presenter {
    }
}

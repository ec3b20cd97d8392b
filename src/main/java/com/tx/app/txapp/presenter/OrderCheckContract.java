/*
 * Declares the payment-check contract: the view receives an error, the server's paid or not-paid
 * verdict for a pair of order ids, or notice that the locally cached entry for an order was
 * cleared.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface OrderCheckContract {
    interface View2 extends BaseContract.View {
        void showError(int code, String msg);

        void onCacheCleared(String devOrderId, String orderId);

        void onPayChecked(boolean success, String devOrderId, String orderId);
    }

    interface Presenter extends BaseContract.Presenter {

    }
}

/*
 * Declares the order-detail contract: one callback delivers the parsed order, another reports a
 * failed load with its code.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.OrderInfoDetail;

public interface OrderDetailContract {

    interface Presenter extends BaseContract.Presenter {
    }

    interface View2 extends BaseContract.View {
        void showOrderInfo(OrderInfoDetail object);

        void onError(int code, String msg);
    }
}

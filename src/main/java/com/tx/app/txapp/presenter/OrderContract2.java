/*
 * Declares the callbacks an order screen implements for user, access, payment, order saving,
 * refund, cancel, order detail and bazi results; the Presenter side adds nothing to
 * BaseContract.Presenter.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderInfoSave;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.WxPayBean;

import java.util.ArrayList;

public interface OrderContract2 {
    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {
        void showUser(User user);

        void showAccess(TxAccessBean access, boolean launchPay);

        void showOrderSaved(OrderInfoSave result, OrderInfoDetail detail);

        void showCsItems(ArrayList<BaseCSItem> csItems, String payService, OrderInfoDetail detailBean);

        void showWxPay(WxPayBean payBean);

        /**
         * Payment, refund and cancel failures each have their own error callback, and showError
         * takes the general case, all with an int code and a message.
         */
        void showPayError(int errorOrder, String errorMessage);

        void showOrderId(String orderId);

        void showRefundError(int errorOrder, String errorMessage);

        void showCancelError(int errorOrder, String errorMessage);

        void showOrderStatus(int code, String orderId, int status, int action);

        void showPayResult(int payState, String payMsg, boolean fromOrderDetail);

        /**
         * showOrderDetail, showSavedOrder and showOrderDetailText take an errorCode next to the
         * body instead of using a separate error callback.
         */
        void showOrderDetail(OrderInfoDetail body, int errorCode, boolean showCS);

        void showBaziResult(User user, BaziJuheData body, boolean showCS);

        void showError(int errorOrder, String errorMessage);

        void showSavedOrder(OrderInfoSave body, int errorCode);

        void showOrderInfo(OrderInfoDetail body);

        void showOrderDetailText(OrderInfoDetail body, String baziResult, int errorCode);
    }
}

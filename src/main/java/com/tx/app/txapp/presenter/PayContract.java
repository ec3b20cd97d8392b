/*
 * Declares the payment screen contract, with an empty presenter interface. The view receives
 * records, order details with an ffsmIsPay value, PayInfo, WxPayBean data, pay urls and pay
 * results. Errors come through a general showError plus separate callbacks for the Alipay, Wx,
 * refund, cancel and check cases.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CsRecordBean;
import com.tx.app.txapp.bean.FFSMOrderInfoDetail;
import com.tx.app.txapp.bean.PayInfo;
import com.tx.app.txapp.bean.WxPayBean;

import java.util.ArrayList;

public interface PayContract {

    interface Presenter extends BaseContract.Presenter {
    }

    interface View2 extends BaseContract.View {
        void showError(int code, String msg);

        void showRecord(CsRecordBean result);

        void showOrderDetail(FFSMOrderInfoDetail detail, int ffsmIsPay);

        void showPayInfo(PayInfo payInfo);

        void showWxPay(WxPayBean result);

        void showPayUrl(String payUrl);

        /**
         * Receives the raw result text together with the pay number it belongs to.
         */
        void showPayResult(String result, String payNo);

        /**
         * Delivers the list items and the PayInfo in a single call.
         */
        void showItemsWithPay(ArrayList<BaseCSItem> items, PayInfo payInfo);

        void showAlipayError(int code, String msg);

        void showWxError(int code, String msg);

        void showRefundError(int code, String msg);

        void showCancelError(int code, String msg);

        void showCheckError(int code, String msg);
    }
}

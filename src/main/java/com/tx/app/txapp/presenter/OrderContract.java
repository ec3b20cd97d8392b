/*
 * Declares the order screen's contract. The presenter adds nothing to the base, and the view
 * receives user, order, item, payment and detail results, with a separate error callback for each
 * kind of request.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderMaster;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.WxPayBean;

import java.util.ArrayList;
import java.util.List;

public interface OrderContract {


    interface View2 extends BaseContract.View {
        void showUser(User user, String des);

        void showOrder(OrderMaster object);

        void showCsItems(ArrayList<BaseCSItem> cs, OrderInfoDetail orderInfo);

        void showWxPay(WxPayBean wxPayBean, String type);

        void showResult(String order, String type);

        /**
         * Along with the detail, the view is told the order type and whether its list should be
         * refreshed.
         */
        void showOrderDetail(OrderInfoDetail object, int orderType, boolean refreshList);

        void showOrders(List<OrderMaster> object);

        void onWxPayError(int code, String msg);

        void onPayError(int code, String msg);

        void onDetailError(int code, String msg);

        void onListError(int code, String msg);

        void onFailure(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {


    }
}

package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.PayBean;
import com.tx.app.txapp.bean.ScanData;
import com.tx.loginmodule.bean.UserData;

/**
 * 首页的订单关联（扫码链接）、已支付订单资料提醒、用户信息
 */
public interface OrderBindContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface OrderBindView extends BaseContract.View {

        void showPayBean(PayBean payBean);

        void showScanResult(ScanData scanData, boolean isClick);

        void showScanError(int code, String msg, boolean isClick);

        void showPayResult(boolean isBind, int count);

        void showPayQueryError(int code, String msg, boolean isClick);

        void showOrderInfo(OrderInfoDetail orderInfoDetail);

        void showOrderError(int code, String msg);

        void showUserInfo(UserData userData);

        void showUserInfoError(int code, String msg);
    }
}

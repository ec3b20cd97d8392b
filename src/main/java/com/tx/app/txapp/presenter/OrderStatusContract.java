package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface OrderStatusContract {
    interface View2 extends BaseContract.View {
        void showOrderError(int code, String msg);

        void showOrderSuccess(String orderId, String content);

        void showOrderTimed(String ctime, String orderId,
                            long intervalTime);

        void showCountdown(String desc, long interval);

        void showBooleanResult(boolean result, String orderId);

        void showBooleanResultDetail(boolean success, String title, String orderId);

        void showFlag(boolean flag);

        void showPayError(int code, String msg);

        void showRefundError(int code, String msg);

        void showCancelError(int code, String msg);

        void showConfirmError(int code, String msg);

        void showCommentError(int code, String msg);

        void showFinishError(int code, String msg);

        void hideProgress();
    }

    interface Presenter extends BaseContract.Presenter {

    }
}

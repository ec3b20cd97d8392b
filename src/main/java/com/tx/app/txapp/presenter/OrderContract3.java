/*
 * Declares the order screen's view callbacks: service items, order detail alone or with a status,
 * the order's teacher, pay data as a WxPayBean or as the raw response string, and a separate error
 * method for each kind of failure. The presenter side adds nothing to BaseContract.Presenter.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.bean.WxPayBean;

import java.util.ArrayList;

public interface OrderContract3 {

    interface OrderView extends BaseContract.View {
        void showServiceItems(ArrayList<BaseCSItem> baseCSItems);

        void showUpdateError(int code, String error);

        void showListError(int code, String error);

        void showOrderDetail(OrderInfoDetail orderInfoDetail);

        void showWxPayInfo(WxPayBean wxPayBean);

        void showRawPayResponse(String response);

        void showLoadError(int code, String error);

        void showOrderError(int code, String error);

        void showOrderTeacher(TeacherDetailData teacherDetailData);

        void showOrderDetailWithStatus(OrderInfoDetail orderInfoDetail, int status);

        void showTeacherError(int code, String error);
    }

    interface OrderPresenterApi extends BaseContract.Presenter {
    }
}

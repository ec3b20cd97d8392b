package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.CustomServiceHandleBean;

import java.util.List;

public interface CustomServiceContract {

    interface Presenter extends BaseContract.BasePresenter {

    }

    interface View2 extends BaseContract.BaseView {
        void showServiceHandles(List<CustomServiceHandleBean> list);
    }
}

package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.CustomServiceHandleBean;

import java.util.List;

public interface CustomServiceContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {
        void showServiceHandles(List<CustomServiceHandleBean> list);
    }
}

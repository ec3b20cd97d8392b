/*
 * Defines the presenter and view pair for the customer service screen. The presenter loads handle
 * items for a given mod and act pair, and the view receives either the resulting list or an error
 * with a string code.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.CustomServiceHandleBean;

import java.util.List;

public interface CustomServiceContract {

    interface Presenter extends BaseContract.Presenter {
        void loadCsHandleItems(String mod, String act);
    }

    interface View2 extends BaseContract.View {
        void showServiceHandles(List<CustomServiceHandleBean> list);

        void showError(String code, String msg);
    }
}

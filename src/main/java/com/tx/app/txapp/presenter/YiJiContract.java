/*
 * Declares the yi/ji search view: a result callback and an error callback taking message, then
 * code.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.YiJiBean;

public interface YiJiContract {
    interface Presenter extends BaseContract.Presenter {
    }

    interface View2 extends BaseContract.View {
        void showYiJi(YiJiBean yiji);

        void showError(String errorMsg, String code);
    }
}

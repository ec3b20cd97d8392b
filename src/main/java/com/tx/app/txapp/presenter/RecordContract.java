/*
 * Declares the record screen contract: an empty presenter interface, and a view that receives a
 * CsRecordBean, the UserData with a login flag, a raw result string and list items, plus errors
 * through showError or showRecordError.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CsRecordBean;
import com.tx.loginmodule.bean.UserData;

import java.util.List;

public interface RecordContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {
        void showError(int code, String msg);

        void showRecord(CsRecordBean result);

        void showUser(UserData userInfo, boolean isLogin);

        void showResult(String result);

        void showItems(List<BaseCSItem> items);

        void showRecordError(int code, String msg);
    }
}

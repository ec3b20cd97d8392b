/*
 * Login screen contract: the view learns of success with the user name and submitted fields, or of
 * failure with a code and message.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

import java.util.Map;

public interface LoginContract2 {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void onLoginSuccess(String userName, Map<String, Object> fields);

        void showError(int code, String error);
    }
}

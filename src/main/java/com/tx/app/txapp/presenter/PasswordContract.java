/*
 * Declares the password-reset contract: the view learns either of success or of an error code and
 * message.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface PasswordContract {
    interface Presenter extends BaseContract.Presenter {
    }

    interface View2 extends BaseContract.View {
        void onResetSuccess();

        void onError(int code, String msg);
    }
}

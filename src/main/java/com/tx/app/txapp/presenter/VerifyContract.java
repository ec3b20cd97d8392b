/*
 * Declares the verification contract: the view receives a validity flag with the submitted code
 * and pass, or an error.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface VerifyContract {

    interface Presenter extends BaseContract.Presenter {


    }

    interface View2 extends BaseContract.View {

        void onError(int code, String msg);

        void onVerified(boolean valid, String code, String pass);
    }
}

/*
 * Declares the login screen's presenter-view contract. The presenter adds nothing to the base,
 * while the view gets separate success and error callbacks for sending a code, verifying it,
 * checking an account and logging in.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface LoginContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void onError(int type, String msg);

        void onLoginError(int type, String msg);

        void onCheckResult(boolean isRegistered, String account);

        void onCheckError(int type, String msg);

        void onLoginSuccess(String account, String token, long expiresIn);

        void onCodeSent();

        void onVerifyCodeError(int type, String msg);

        void onValidated(boolean valid);

        void onCodeVerified();

    }
}

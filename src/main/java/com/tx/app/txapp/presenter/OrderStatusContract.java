/*
 * Declares the view side of an account flow: sending and checking a verification code, checking
 * whether a phone is registered or a username is taken, registering, logging in and binding. Each
 * step has its own success callback and its own error callback with a code and message. The
 * presenter adds nothing to BaseContract.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface OrderStatusContract {
    interface View2 extends BaseContract.View {
        void showSendCodeError(int code, String msg);

        void onBound(String openId, String accessToken);

        void onRegisterSuccess(String username, String accessToken,
                               long expiresIn);

        void onLoginSuccess(String accessToken, long expiresIn);

        void onUsernameChecked(boolean taken, String username);

        void onCodeChecked(boolean success, String phone, String code);

        void onPhoneChecked(boolean registered);

        void showLoginError(int code, String msg);

        void showBindError(int code, String msg);

        void showPhoneCheckError(int code, String msg);

        void showUsernameCheckError(int code, String msg);

        void showRegisterError(int code, String msg);

        void showCodeCheckError(int code, String msg);

        void onCodeSent();
    }

    interface Presenter extends BaseContract.Presenter {

    }
}

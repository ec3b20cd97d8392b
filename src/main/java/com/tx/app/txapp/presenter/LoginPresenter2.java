/*
 * Submits a user name and field map through UserApi.editUserInfo and reports success or failure to
 * the login view.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.loginmodule.api.UserApi;

import java.util.Map;

public class LoginPresenter2 extends BasePresenter<LoginContract2.View2> implements LoginContract2.Presenter {

    public void login(final String userName, final Map<String, Object> fields) {
        addSubscription(UserApi.editUserInfo(25, userName, fields, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response text is not read. Success echoes back the caller's own userName and
                // fields.
                mView.onLoginSuccess(userName, fields);
            }

            @Override
            public void onError(int code, String error) {
                mView.showError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}

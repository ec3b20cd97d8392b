/*
 * Sends a password change through UserApi.changePassword and maps the reply onto the reset view's
 * success or error callback.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.loginmodule.api.UserApi;

public class PasswordPresenter extends BasePresenter<PasswordContract.View2> implements PasswordContract.Presenter {

    public void resetPassword(String accessToken, String newPassword, String pwdConfirm) {
        addRequest(UserApi.changePassword(25, accessToken, newPassword, pwdConfirm, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Only the exact text "true" counts as success, letter case included. "TRUE",
                // "false" or null all report error code -2.
                if ("true".equals(data)) {
                    view.onResetSuccess();
                } else {
                    view.onError(-2, "重置密码失败");
                }
            }

            @Override
            public void onError(int code, final String msg) {
                view.onError(code, msg);
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}

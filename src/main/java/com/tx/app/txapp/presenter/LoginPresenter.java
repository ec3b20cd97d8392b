/*
 * Runs the login screen's network calls. Each public method starts one UserApi request, registers
 * it with addRequest, and turns the string reply into a single callback on the LoginContract.View2
 * view. Boolean replies are read with Boolean.valueOf, while the login reply is parsed as JSON. No
 * fields are kept between calls, so the methods can be called in any order.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.loginmodule.api.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {

    /**
     * A successful send carries no data to the view; only the fact that the code went out is
     * reported. Failures go to the general onError, not to a verify-specific callback.
     */
    public void sendCode(final String phone) {
        addRequest(UserApi.sendVerificationCode(25, phone, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.onCodeSent();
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

    public void verifyCode(String phone, String smsCode) {
        addRequest(UserApi.checkVerificationCode(25, phone, smsCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" verifies.
                // "false", null or any other text gives the fixed error message with code -1.
                if (Boolean.valueOf(data)) {
                    view.onCodeVerified();
                } else {
                    view.onVerifyCodeError(-1, "验证码错误");
                }
            }

            @Override
            public void onError(int code, final String msg) {
                view.onVerifyCodeError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void checkRegistered(String phone) {
        addRequest(UserApi.checkMobileRegistered(25, phone, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    boolean isRegisted = Boolean.valueOf(data);
                    view.onValidated(isRegisted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * 检查账号是否被注册
     *
     * @param account
     */
    public void checkAccount(final String account) {
        addRequest(UserApi.checkUsernameTaken(25, account, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    boolean isRegisted = Boolean.valueOf(data);
                    // The account is handed back with the result so the view can match the answer
                    // to the name it asked about.
                    view.onCheckResult(isRegisted, account);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.onCheckError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void login(final String username, String password, String pwdConfirm, int isAuto, String mobile) {
        //登录
        addRequest(UserApi.register(25, username, password, pwdConfirm, isAuto, mobile, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Expects an object such as {"token":"abc","expires_in":7200}, which gives
                    // onLoginSuccess(username, "abc", 7200). If either key is missing or the text
                    // is not JSON, a JSONException is printed and the view receives no callback.
                    JSONObject json = new JSONObject(data);
                    String token = json.getString("token");
                    long exp = json.getLong("expires_in");
                    view.onLoginSuccess(username, token, exp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.onLoginError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}

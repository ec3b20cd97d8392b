package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.loginmodule.api.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {

    public void sendCode(final String first) {
        addRequest(UserApi.sendVerificationCode(25, first, new ResultCallback<String>() {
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

    public void changePassword(String first, String token) {
        addRequest(UserApi.checkVerificationCode(25, first, token, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (Boolean.valueOf(data)) {
                    view.onPasswordChanged();
                } else {
                    view.onSendError(-1, "验证码错误");
                }
            }

            @Override
            public void onError(int code, final String msg) {
                view.onSendError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void checkRegistered(String user2) {
        addRequest(UserApi.checkMobileRegistered(25, user2, new ResultCallback<String>() {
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
     * @param acount
     */
    public void checkAccount(final String acount) {
        addRequest(UserApi.checkUsernameTaken(25, acount, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    boolean isRegisted = Boolean.valueOf(data);
                    view.onCheckResult(isRegisted, acount);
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

    public void login(final String account, String pwd, String code, int type, String mark) {
        //登录
        addRequest(UserApi.register(25, account, pwd, code, type, mark, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject o = new JSONObject(data);
                    String token = o.getString("token");
                    long exp = o.getLong("expires_in");
                    view.onLoginSuccess(account, token, exp);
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

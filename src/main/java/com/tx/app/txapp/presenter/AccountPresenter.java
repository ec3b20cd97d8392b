/*
 * Drives the phone-account screens. Each public method starts one UserApi request: captcha login,
 * sending or checking an SMS code, binding an open id, registering, or checking whether a phone or
 * username is taken. The returned subscription goes to addSubscription from BasePresenter. Replies
 * arrive through a ResultCallback. Its onSuccess reads the raw string and forwards the result to
 * the matching view method, and its onError passes the server code and message straight to the
 * view's error method. Every onSuccess and onError uses the inherited view field, so it must be
 * non-null when a response arrives. No method keeps state between calls.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.loginmodule.api.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter extends BasePresenter<OrderStatusContract.View2> implements OrderStatusContract.Presenter {

    /**
     * The body must be a JSON object with a string token and a numeric expires_in. For example,
     * {"token":"abc","expires_in":7200} reaches onLoginSuccess as ("abc", 7200). The API takes
     * captcha before phone, the reverse of this method's parameter order.
     */
    public void loginByCaptcha(String phone,String captcha) {
        addSubscription(UserApi.loginByMobileCaptcha(25, captcha, phone, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject object = new JSONObject(info);
                    String token = object.getString("token");
                    long expireSeconds = object.getLong("expires_in");
                    view.onLoginSuccess(token, expireSeconds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                view.showLoginError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * The response body is not read, so any success reaches onCodeSent with no arguments.
     */
    public void sendCode(final String phone) {
        addSubscription(UserApi.sendVerificationCode(25, phone, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String info) {
                view.onCodeSent();
            }

            @Override
            public void onError(int code, String error) {
                view.showSendCodeError(code, error);
            }

        }));
    }

    /**
     * openId and accessToken are final so the callback can echo them to onBound; the body itself
     * is not read. They reach the API in the order accessToken, openId, appId.
     */
    public void bindOpenId(String appId, final String openId, final String accessToken) {
        addSubscription(UserApi.bindOpenId(25, accessToken, openId, appId, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String info) {
                view.onBound(openId, accessToken);
            }

            @Override
            public void onError(int code, String error) {
                view.showBindError(code, error);
            }

        }));
    }

    /**
     * Reads the same token and expires_in shape as captcha login and adds the username, so the
     * view learns which account the token belongs to. isAuto and mobile go to the API unchanged.
     */
    public void register(final String username, String password, String pwdConfirm,int isAuto,String mobile) {
        addSubscription(UserApi.register(25, username, password, pwdConfirm,isAuto,mobile, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject object = new JSONObject(info);
                    String token = object.getString("token");
                    long expireSeconds = object.getLong("expires_in");
                    view.onRegisterSuccess(username, token, expireSeconds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                view.showRegisterError(code, error);
            }

        }));
    }

    /**
     * Boolean.valueOf yields true only for the text true in any letter case. So "TRUE" reaches
     * onPhoneChecked as true, while "1" or an empty body arrives as false rather than as an error.
     */
    public void checkPhoneRegistered(String phone) {
        addSubscription(UserApi.checkMobileRegistered(25, phone, new ResultCallback<String>() {
            @Override
            public void onSuccess(String info) {
                try {
                    boolean result = Boolean.valueOf(info);
                    view.onPhoneChecked(result);
                } catch (Exception e) {
                    view.showPhoneCheckError(-2, "操作失败F");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showPhoneCheckError(code, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Uses the same boolean reading as the phone check. The username is echoed to
     * onUsernameChecked so the view can match each reply to the name it asked about.
     */
    public void checkUsernameTaken(final String username) {
        addSubscription(UserApi.checkUsernameTaken(25, username, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                try {
                    boolean result = Boolean.valueOf(info);
                    view.onUsernameChecked(result, username);
                } catch (Exception e) {
                    view.showUsernameCheckError(-2, "操作失败F");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showUsernameCheckError(code, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Echoes phone and smsCode with the boolean result, so the view receives the exact pair that
     * was verified. A body other than true, in any case, gives false.
     */
    public void checkCode(final String phone, final String smsCode) {
        addSubscription(UserApi.checkVerificationCodeValue(25, phone, smsCode, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                try {
                    boolean result = Boolean.valueOf(info);
                    view.onCodeChecked(result, phone, smsCode);
                } catch (Exception e) {
                    view.showCodeCheckError(-2, "数据出错了");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showCodeCheckError(code, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}

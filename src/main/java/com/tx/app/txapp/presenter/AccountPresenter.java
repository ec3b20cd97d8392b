package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.loginmodule.api.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter extends BasePresenter<OrderStatusContract.View2> implements OrderStatusContract.Presenter {

    public void loginWithPassword(String username,String password) {
        addSubscription(UserApi.loginByMobileCaptcha(25, password, username, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject object = new JSONObject(info);
                    String token = object.getString("token");
                    long expireSeconds = object.getLong("expires_in");
                    view.showCountdown(token, expireSeconds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                view.showPayError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void sendCode(final String openid) {
        addSubscription(UserApi.sendVerificationCode(25, openid, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String info) {
                view.hideProgress();
            }

            @Override
            public void onError(int code, String error) {
                view.showOrderError(code, error);
            }

        }));
    }

    public void register(String account, final String openId, final String platform) {
        addSubscription(UserApi.bindOpenId(25, platform, openId, account, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String info) {
                view.showOrderSuccess(openId, platform);
            }

            @Override
            public void onError(int code, String error) {
                view.showRefundError(code, error);
            }

        }));
    }

    public void bindThirdParty(final String value, String verification, String user_type,int user_id,String city) {
        addSubscription(UserApi.register(25, value, verification, user_type,user_id,city, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject object = new JSONObject(info);
                    String token = object.getString("token");
                    long expireSeconds = object.getLong("expires_in");
                    view.showOrderTimed(value, token, expireSeconds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                view.showCommentError(code, error);
            }

        }));
    }

    public void checkPhoneRegistered(String phone) {
        addSubscription(UserApi.checkMobileRegistered(25, phone, new ResultCallback<String>() {
            @Override
            public void onSuccess(String info) {
                try {
                    boolean result = Boolean.valueOf(info);
                    view.showFlag(result);
                } catch (Exception e) {
                    view.showCancelError(-2, "操作失败F");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showCancelError(code, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void checkCode(final String verifyCode) {
        addSubscription(UserApi.checkUsernameTaken(25, verifyCode, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                try {
                    boolean result = Boolean.valueOf(info);
                    view.showBooleanResult(result, verifyCode);
                } catch (Exception e) {
                    view.showConfirmError(-2, "操作失败F");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showConfirmError(code, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void changePassword(final String verifyCode, final String phone) {
        addSubscription(UserApi.checkVerificationCodeValue(25, verifyCode, phone, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                try {
                    boolean result = Boolean.valueOf(info);
                    view.showBooleanResultDetail(result, verifyCode, phone);
                } catch (Exception e) {
                    view.showFinishError(-2, "数据出错了");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showFinishError(code, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}

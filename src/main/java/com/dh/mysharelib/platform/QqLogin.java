/*
 * Runs QQ login through the Tencent SDK and hands the resulting access token and openid to a
 * TokenCallback. login builds a listener, stores it in a field and starts the SDK login. The host
 * Activity must then pass its onActivityResult to this class, so the SDK can deliver the result to
 * that same listener. On completion the token, expiry and openid are copied into the Tencent
 * instance before the callback runs.
 */
package com.dh.mysharelib.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dh.mysharelib.callback.TokenCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 描述：qq登录
 */
public class QqLogin {
    private Activity activity;
    // sdk控制中心
    public Tencent tencent = null;
    /**
     * Set by login and reused by onActivityResult, so login must run first for the result to reach
     * a listener.
     */
    private IUiListener listener;

    public QqLogin(Activity activity, String appId) {
        tencent = Tencent.createInstance(appId, activity);
        this.activity = activity;
    }

    public void login(final TokenCallback callback) {

        listener = new BaseAuthListener() {
            @Override
            protected void handleResponse(JSONObject values) {
                try {
                    String token = values.getString("access_token");
                    String expires = values.getString("expires_in");
                    String openId = values.getString("openid");
                    // If any of the three keys is absent, getString throws and the catch below
                    // ends without calling back; empty values also skip the callback.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                            && !TextUtils.isEmpty(openId)) {
                        tencent.setAccessToken(token, expires);
                        tencent.setOpenId(openId);
                        if (callback!=null){
                            callback.onToken(token,openId);
                        }
                    }
                } catch(Exception e) {
                }
            }

            @Override
            public void onError(UiError error) {
                super.onError(error);
                Log.d("dh",error.errorDetail);
                Log.d("dh",error.errorMessage);
                Log.d("dh","errorCode:"+error.errorCode);
            }
        };
        tencent.login(activity, "all", listener);
    }

    /**
     * 请确保在QQ回调Activity的ActivityResult中执行这个方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode,resultCode, data, listener);
    }


    class BaseAuthListener implements IUiListener {

        // 由子类重写以处理授权结果
        protected void handleResponse(JSONObject response) {
            handleResponse(response);
        }

        @Override
        public void onComplete(Object response) {
            handleResponse((JSONObject) response);
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }
}

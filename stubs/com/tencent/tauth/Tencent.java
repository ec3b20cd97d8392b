// Stand-in for the QQ SDK's com.tencent.tauth.Tencent (not served). There is no QQ client here: login()
// starts nothing and never calls its listener back, and onActivityResultData() has no QQ result to hand on.
// The token and open id set on it are only kept. Shares are not done: the listener hears "not installed".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String mAppId;
    private String mAccessToken;
    private String mExpiresIn;
    private String mOpenId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /** Returns 0: nothing was started (no QQ client), and the listener is not called. */
    public int login(Activity activity, String scope, IUiListener listener) {
        return 0;
    }

    /** No QQ client: the share is not done, and the listener hears that QQ is not installed. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "未安装QQ", "QQ is not installed"));
        }
    }

    /** No QQ client: the share is not done, and the listener hears that QQ is not installed. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "未安装QQ", "QQ is not installed"));
        }
    }

    /** Returns false: no QQ login result can arrive here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

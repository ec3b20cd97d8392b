// Stand-in for Weibo SDK 4.x's com.sina.weibo.sdk.auth.sso.SsoHandler (not served). There is no Weibo
// client or web login here: authorize() starts nothing and never calls its listener back, so no token is
// ever returned, and authorizeCallBack() has no Weibo result to hand on.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private final Activity mActivity;
    private WbAuthListener mListener;

    public SsoHandler(Activity activity) {
        mActivity = activity;
    }

    public void authorize(WbAuthListener listener) {
        mListener = listener;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for Weibo SDK 4.x's com.sina.weibo.sdk.auth.WbAuthListener (not served): result of a Weibo login.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}

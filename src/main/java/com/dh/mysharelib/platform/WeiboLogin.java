/*
 * Runs Sina Weibo SSO login and passes the resulting token and uid to a TokenCallback. install
 * registers the SDK with the app key and a fixed scope. login starts authorization on an
 * SsoHandler, and the host Activity forwards its onActivityResult here so the SDK can call the
 * inner listener. A valid session is saved through AccessTokenKeeper and ends the login.
 */
package com.dh.mysharelib.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dh.mysharelib.callback.TokenCallback;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboLogin {

    private Activity activity;
    private Oauth2AccessToken accessToken;
    private SsoHandler ssoHandler;

    public WeiboLogin(Activity activity) {
        this.activity = activity;
        ssoHandler = new SsoHandler(activity);
    }

    public void login(TokenCallback callback) {
        if (ssoHandler == null) {
            ssoHandler = new SsoHandler(activity);
        }
        // A new listener is made per call, so each login reports to the callback passed with it.
        ssoHandler.authorize(new WeiboAuthListener(callback));
    }

    public static void install(Context context, String appKey) {
        String scope = "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write";
        WbSdk.install(context, new AuthInfo(context, appKey, "https://www.share-demo.example/", scope));
    }

    private class WeiboAuthListener implements WbAuthListener {
        private TokenCallback callback;

        public WeiboAuthListener(TokenCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Token handling and the callback run on the UI thread; a token whose session is not
            // valid is dropped with no callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessToken = token;
                    if (accessToken.isSessionValid()) {
                        AccessTokenKeeper.saveToken(activity, accessToken);
                        finishLogin(callback);
                    }
                }
            });
        }

        @Override
        public void cancel() {

        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {

        }
    }

    private void finishLogin(TokenCallback callback) {
        // Clearing the handler makes later onActivityResult calls be ignored until the next login
        // creates a fresh one.
        ssoHandler = null;
        if (callback != null) {
            callback.onToken(accessToken.getToken(), accessToken.getUid());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}

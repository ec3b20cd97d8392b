package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.mysharelib.callback.TokenCallback;
import com.dh.mysharelib.platform.QqLogin;
import com.dh.mysharelib.platform.WeiboLogin;
import com.dh.mysharelib.platform.WeixinLogin;
import com.google.gson.Gson;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.LoginEvent;
import com.tx.loginmodule.api.UserApi;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.session.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 登录：手机号+验证码（与绑定页同一流程：已注册的手机号验证码登录，未注册的自动注册），
 * 微信/QQ/微博登录（未绑定的账号去绑定手机号），注册，忘记密码
 */
public class LoginActivity extends BindActivity {

    private static final int REQUEST_BIND = 0x2C;
    private static final int REQUEST_RESET = 0x2D;
    private static final int REQUEST_REGISTER = 0x2E;

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private WeixinLogin weixinLogin;
    private QqLogin qqLogin;
    private WeiboLogin weiboLogin;
    private Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        mTvTitle.setText("登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信授权的 code 由 WXEntryActivity 存下
        String wxCode = SpUtils.getInstance().getString("wxcode");
        if (weixinLogin != null && !TextUtils.isEmpty(wxCode)) {
            SpUtils.getInstance().remove("wxcode");
            LoadingDialogUtil.show(this);
            weixinLogin.fetchAccessToken(WX_APP_ID, WX_APP_SECRET, wxCode, new TokenCallback() {
                @Override
                public void onToken(String token, String openId) {
                    LoadingDialogUtil.dismiss();
                    loginByThirdParty("weixin", token, openId);
                }
            });
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_forget_password, R.id.tv_agreement,
            R.id.iv_login_weixin, R.id.iv_login_qq, R.id.iv_login_weibo})
    public void onLoginClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(this, BindActivity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, REQUEST_RESET);
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, UserPrivacyActivity.class));
                break;
            case R.id.iv_login_weixin:
                if (weixinLogin == null) {
                    weixinLogin = new WeixinLogin(this, WX_APP_ID);
                }
                weixinLogin.login();
                break;
            case R.id.iv_login_qq:
                qqLogin = new QqLogin(this, "YOUR_QQ_APP_ID");
                qqLogin.login(new TokenCallback() {
                    @Override
                    public void onToken(String token, String openId) {
                        loginByThirdParty("QQ", token, openId);
                    }
                });
                break;
            case R.id.iv_login_weibo:
                weiboLogin = new WeiboLogin(this);
                weiboLogin.login(new TokenCallback() {
                    @Override
                    public void onToken(String token, String openId) {
                        loginByThirdParty("weibo", token, openId);
                    }
                });
                break;
        }
    }

    /**
     * 第三方授权成功：已绑定的账号直接登录，未绑定的去绑定手机号
     */
    private void loginByThirdParty(final String thirdType, String token, final String openId) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
            ToastUtil.show(this, "授权失败");
            return;
        }
        LoadingDialogUtil.show(this);
        unsubscribe();
        subscription = UserApi.loginByOpenId(25, openId, thirdAppId(thirdType), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    onTokenReceived(object.getString("token"), object.getLong("expires_in"), null);
                } catch (JSONException e) {
                    LoadingDialogUtil.dismiss();
                    ToastUtil.show(LoginActivity.this, "登录失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
                Intent intent = new Intent(LoginActivity.this, BindActivity.class);
                intent.putExtra("thirdType", thirdType);
                intent.putExtra("openId", openId);
                intent.putExtra("from", 0);
                startActivityForResult(intent, REQUEST_BIND);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    static String thirdAppId(String thirdType) {
        if ("QQ".equals(thirdType)) {
            return "YOUR_QQ_APP_ID";
        } else if ("weibo".equals(thirdType)) {
            return "YOUR_WEIBO_APP_ID";
        } else if ("weixin".equals(thirdType)) {
            return "YOUR_WEIXIN_APP_ID";
        }
        return "";
    }

    /**
     * 已注册的手机号验证码登录成功
     */
    @Override
    public void onLoginSuccess(String accessToken, long expiresIn) {
        onTokenReceived(accessToken, expiresIn, null);
    }

    /**
     * 未注册的手机号自动注册成功
     */
    @Override
    public void onRegisterSuccess(String username, String token, long expiresIn) {
        onTokenReceived(token, expiresIn, username);
    }

    private void onTokenReceived(String token, long expiresIn, String username) {
        unsubscribe();
        subscription = saveLogin(this, token, expiresIn, username);
    }

    /**
     * 保存登录：保存 token，取用户信息并保存，发出 LoginEvent，返回 RESULT_OK
     */
    static Subscription saveLogin(final Activity activity, String token, long expiresIn, String username) {
        UserSession.getInstance().saveSession(token, expiresIn);
        if (!TextUtils.isEmpty(username)) {
            UserSession.getInstance().setUsername(username);
        }
        LoadingDialogUtil.show(activity);
        return UserApi.getUserInfo(25, token, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setFromSelf(true);
                try {
                    UserData userData = new Gson().fromJson(data, UserData.class);
                    if (userData != null) {
                        UserSession.getInstance().saveUserData(userData);
                        loginEvent.setGetUserInfoSuccess(true);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                finishLogin(activity, loginEvent);
            }

            @Override
            public void onError(int code, String msg) {
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setFromSelf(true);
                finishLogin(activity, loginEvent);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static void finishLogin(Activity activity, LoginEvent loginEvent) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(activity, "登录成功");
        EventBus.getDefault().post(loginEvent);
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (qqLogin != null) {
            qqLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (weiboLogin != null) {
            weiboLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_BIND) {
            // 绑定页已保存 token
            String token = UserSession.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                onTokenReceived(token, UserSession.getInstance().getExpiresIn(), null);
            }
        } else if (requestCode == REQUEST_RESET) {
            // 重置密码后用验证码登录得到的 token 登录
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("access_token"))) {
                onTokenReceived(data.getStringExtra("access_token"), data.getLongExtra("expires_in", 0), null);
            }
        } else if (requestCode == REQUEST_REGISTER) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        if (weixinLogin != null) {
            weixinLogin.release();
        }
    }
}

/*
 * Handles WeChat login in two separate steps: login sends a SendAuth request to the WeChat app,
 * and fetchAccessToken later exchanges an authorization code for an access token and openid over
 * HTTP. The constructor registers the app with the WeChat SDK and builds the Retrofit client that
 * fetchAccessToken uses. The pending token request is kept in the subscription field, and each new
 * request cancels the previous one first. release detaches the SDK and cancels the pending
 * request.
 */
package com.dh.mysharelib.platform;

import android.content.Context;

import com.dh.commonutilslib.ToastUtil;
import com.dh.mysharelib.callback.TokenCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：微信登录
 */
public class WeixinLogin {

    /**
     * 标记是否初始化
     */
    public static boolean initialized = false;
    private Context context;
    private IWXAPI wxApi;
    private String appId = "";
    private Subscription subscription;

    private String baseUrl = "https://api.weixin.qq.com/sns/";
    private AccessTokenApi api;

    public WeixinLogin(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        wxApi = WXAPIFactory.createWXAPI(context, this.appId, true);
        wxApi.registerApp(appId);
        initApi();
    }

    public void release() {
        if (wxApi != null) {
            wxApi.detach();
        }
        cancelSubscription();
    }

    public void initApi(){
        // 设置超时时间
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = httpClientBuilder.build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client).build().create(AccessTokenApi.class);
    }

    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        }
        return wxApi;
    }

    public void login() {
        // getWxApi guarantees wxApi is non-null, and the sendReq below relies on that by using the
        // field directly.
        if (!getWxApi().isWXAppInstalled()) {
            ToastUtil.show(context, "未安装微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wtm_wx_login";
            wxApi.sendReq(req);
        }
    }

    private void cancelSubscription() {
        // A subscription that has already finished is left in the field and simply replaced by the
        // next request.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void fetchAccessToken(String appid, String secret, String code, final TokenCallback callback) {
        // Cancelling first means a quick second call drops the first request, so only the newest
        // code reaches the callback.
        cancelSubscription();
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so the callback runs there.
        subscription = api.requestAccessToken(appid, secret, code, "authorization_code")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object responseBody) {
                        parseToken((ResponseBody) responseBody);
                    }

                    public void parseToken(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            String openid = null;
                            String access_token = null;
                            // A key that is missing or JSON null leaves its value null and the
                            // callback still runs; for example, a body holding neither key gives
                            // onToken(null, null).
                            if (!jsonObject.isNull("openid")) {
                                openid = jsonObject.getString("openid");
                            }
                            if (!jsonObject.isNull("access_token")) {
                                access_token = jsonObject.getString("access_token");
                            }
                            if (callback != null) {
                                callback.onToken(access_token, openid);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}

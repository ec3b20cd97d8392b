/*
 * Sends a WeChat Pay request through the WeChat open SDK after checking that WeChat is installed
 * and new enough, and shows a toast instead when either check fails.
 */
package com.dh.mysharelib.platform;

import android.content.Context;

import com.dh.commonutilslib.ToastUtil;
import com.dh.mysharelib.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：微信支付
 */
public class WechatPay {

    private Context context;
    private IWXAPI wxApi;
    private String appId;

    public WechatPay(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        wxApi = WXAPIFactory.createWXAPI(context, this.appId, true);
        wxApi.registerApp(appId);
    }

    public void release() {
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        }
        return wxApi;
    }

    public void pay(PayReq req) {
        if (wxApi == null) {
            // When wxApi is null, the API is rebuilt and registered with the request's own appId
            // rather than the constructor's.
            wxApi = WXAPIFactory.createWXAPI(context, req.appId);
            wxApi.registerApp(req.appId);
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(context, R.string.s_un_install_wx);
        } else {
            // 微信支付所需的最低 API 版本
            boolean isSupport = wxApi.getWXAppSupportAPI() >= 570425345;
            if (!isSupport) {
                ToastUtil.show(context, R.string.s_un_support_wx_pay);
            } else {
                // getWxApi returns the same wxApi checked above, so the request goes to the
                // instance that passed both checks.
                getWxApi().sendReq(req);
            }
        }
    }
}

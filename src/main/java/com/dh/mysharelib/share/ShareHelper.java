package com.dh.mysharelib.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dh.commonutilslib.ToastUtil;
import com.dh.mysharelib.R;
import com.dh.mysharelib.callback.ResultCallback;
import com.dh.mysharelib.callback.ShareLifecycle;
import com.dh.mysharelib.config.BaseShareConfig;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 描述：分享入口，弹出分享框，分享到微信、朋友圈、QQ、QQ空间
 */
public class ShareHelper implements ShareLifecycle, IWXAPIEventHandler {

    private Activity activity;
    private BaseShareConfig config;
    private IWXAPI wxApi;
    private Tencent tencent;
    private ShareDialog shareDialog;

    private final IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtil.show(activity, R.string.s_share_success);
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.show(activity, R.string.s_share_failed);
        }

        @Override
        public void onCancel() {
            ToastUtil.show(activity, R.string.s_share_cancel);
        }
    };

    public ShareHelper(Activity activity, String qqAppId, String wxAppId) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, wxAppId, true);
        wxApi.registerApp(wxAppId);
        tencent = Tencent.createInstance(qqAppId, activity.getApplicationContext());
    }

    public void setShareConfig(BaseShareConfig config) {
        this.config = config;
    }

    /**
     * 设置分享类型
     */
    public void shareTo(SHARE_TYPE shareType) {
        if (config == null) {
            config = new BaseShareConfig();
        }
        config.setShare_type(shareType);
    }

    /**
     * 弹出分享框
     */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            shareDialog.setListener(new ResultCallback<String>() {
                @Override
                public void accept(String name) {
                    shareDialog.dismiss();
                    onShareItem(name);
                }
            });
        }
        shareDialog.show();
    }

    private void onShareItem(String name) {
        if (activity == null || config == null) {
            return;
        }
        if (activity.getString(R.string.wx).equals(name)) {
            shareToWeixin(SendMessageToWX.Req.WXSceneSession);
        } else if (activity.getString(R.string.wx_friends).equals(name)) {
            shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
        } else if (activity.getString(R.string.qq).equals(name)) {
            shareToQQ();
        } else if (activity.getString(R.string.qzone).equals(name)) {
            shareToQzone();
        }
    }

    private void shareToWeixin(int scene) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(activity, R.string.s_un_install_wx);
            return;
        }
        WXMediaMessage message;
        if (SHARE_TYPE.IMAGE == config.getShare_type() && config.getBitmap() != null) {
            message = new WXMediaMessage(new WXImageObject(config.getBitmap()));
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = config.getShareUrl();
            message = new WXMediaMessage(webpageObject);
            message.title = config.getShareTitle();
            message.description = config.getShareSubtitle();
            if (config.getBitmap() != null) {
                message.setThumbImage(config.getBitmap());
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void shareToQQ() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, config.getShareTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, config.getShareSubtitle());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, config.getShareUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, config.getShareImageUrl());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, config.getAppName());
        tencent.shareToQQ(activity, params, qqShareListener);
    }

    private void shareToQzone() {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, config.getShareTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, config.getShareSubtitle());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, config.getShareUrl());
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(config.getShareImageUrl())) {
            imageUrls.add(config.getShareImageUrl());
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        tencent.shareToQzone(activity, params, qqShareListener);
    }

    /**
     * QQ 分享结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    /**
     * 微信分享结果
     */
    public void handleIntent(Intent data) {
        if (data != null && wxApi != null) {
            wxApi.handleIntent(data, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.show(activity, R.string.s_share_success);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.show(activity, R.string.s_share_cancel);
        } else {
            ToastUtil.show(activity, R.string.s_share_failed);
        }
    }

    @Override
    public void release() {
        if (config != null && config.getBitmap() != null && !config.getBitmap().isRecycled()) {
            config.getBitmap().recycle();
            config.setBitmap(null);
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }

    @Override
    public void detach() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        activity = null;
    }

    /**
     * 释放引用
     */
    public void clear() {
        detach();
    }
}

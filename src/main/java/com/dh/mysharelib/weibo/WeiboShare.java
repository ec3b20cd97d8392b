/*
 * Shares a web link or an image to Sina Weibo through the Weibo SDK's WbShareHandler, driven by a
 * WeiboShareConfig. share creates and registers the handler on first use, then picks a path from
 * the config's media and type. The handler's result comes back through onActivityResult, which
 * routes it into the three WbShareCallback methods that show toasts. release and detach free the
 * bitmap and the Activity reference once sharing is done.
 */
package com.dh.mysharelib.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dh.commonlibrary.BaseApplication;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.mysharelib.R;
import com.dh.mysharelib.callback.ShareLifecycle;
import com.dh.mysharelib.config.WeiboShareConfig;
import com.dh.mysharelib.share.SHARE_MEDIA;
import com.dh.mysharelib.share.SHARE_TYPE;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 描述：新浪微博分享
 */
public class WeiboShare implements ShareLifecycle, WbShareCallback {

    private Activity activity;
    private WeiboShareConfig config;
    /**
     * Created lazily in share(); shareLink and shareImage use it directly, so they depend on
     * share() having run first.
     */
    private WbShareHandler shareHandler;

    public WeiboShare(Activity activity, WeiboShareConfig config) {
        this.activity = activity;
        this.config = config;
    }

    /**
     * 分享
     */
    public void share() {
        if (config == null) {
            throw new RuntimeException("缺少微博配置信息");
        }
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(activity);
            shareHandler.registerApp();
        }
        SHARE_MEDIA shareMedia = config.getShare_media();
        SHARE_TYPE shareType = config.getShare_type();
        // Only SINA with LINK or IMAGE does anything; any other media or type returns without
        // sharing.
        if (SHARE_MEDIA.SINA == shareMedia) {
            if (SHARE_TYPE.LINK == shareType) {
                // With no bitmap, the thumbnail is fetched from the image URL behind a loading
                // dialog, and the share continues in the image callback after share() has
                // returned.
                if (config.getBitmap() == null) {
                    LoadingDialogUtil.show(activity, "分享操作中，请稍候", true);
                    ImageLoadUtil.load(activity,
                            config.getShareImageUrl(),
                            new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                    applyBitmap((Bitmap) resource, glideAnimation);
                                }

                                public void applyBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // The loaded image is scaled to a 100x100 thumbnail and stored
                                    // in the config, filling the missing bitmap, before shareLink
                                    // reads it.
                                    Bitmap mBitmap = Bitmap.createScaledBitmap(resource, 100, 100, true);
                                    config.setBitmap(mBitmap);
                                    shareLink(config);
                                    LoadingDialogUtil.dismiss();
                                }
                            }
                    );
                } else {
                    // A supplied bitmap is also scaled to 100x100 and written back, so the config
                    // keeps the thumbnail in place of the original.
                    Bitmap mBitmap = Bitmap.createScaledBitmap(config.getBitmap(), 100, 100, true);
                    config.setBitmap(mBitmap);
                    shareLink(config);
                }
            } else if (SHARE_TYPE.IMAGE == shareType) {
                // Image shares need a ready bitmap and throw rather than loading from a URL; the
                // bitmap is sent at its own size, unscaled.
                if (config.getBitmap() == null) {
                    throw new RuntimeException("分享的图片为空");
                }
                shareImage(config);
            }
        }
    }

    /**
     * 链接分享
     */
    public void shareLink(final WeiboShareConfig config) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = buildWebpage(config);
        shareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 图片分享
     */
    public void shareImage(final WeiboShareConfig config) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = buildImage(config);
        shareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 设置web 分享链接
     */
    private WebpageObject buildWebpage(final WeiboShareConfig config) {
        WebpageObject webpageObject = new WebpageObject();
        // A fresh GUID identifies each webpage object, and the title serves as both the title and
        // the default text.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = config.getShareTitle();
        webpageObject.description = config.getShareSubtitle();
        // 设置 Bitmap 类型的缩略图
        webpageObject.setThumbImage(config.getBitmap());
        webpageObject.actionUrl = config.getShareUrl();
        webpageObject.defaultText = config.getShareTitle();
        return webpageObject;
    }

    /**
     * 设置图片分享内容
     */
    private ImageObject buildImage(final WeiboShareConfig config) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(config.getBitmap());
        return imageObject;
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show(activity, BaseApplication.getAppContext().getString(R.string.s_share_success));
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show(activity, BaseApplication.getAppContext().getString(R.string.s_share_cancel));
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show(activity, BaseApplication.getAppContext().getString(R.string.s_share_failed));
    }

    public void onActivityResult(Intent intent) {
        if (shareHandler != null) {
            // The handler reads the result intent and calls back one of the three onWbShare
            // methods on this object.
            shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void release() {
        // After release the config holds no bitmap, so a later link share loads the thumbnail from
        // the URL again and an image share throws.
        if (config != null && config.getBitmap() != null && !config.getBitmap().isRecycled()) {
            config.getBitmap().recycle();
            config.setBitmap(null);
        }
    }

    @Override
    public void detach() {
        //销毁引用
        activity = null;
    }
}

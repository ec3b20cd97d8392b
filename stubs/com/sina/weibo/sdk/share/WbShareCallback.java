// Stand-in for Weibo SDK 4.x's com.sina.weibo.sdk.share.WbShareCallback (not served): result of a share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}

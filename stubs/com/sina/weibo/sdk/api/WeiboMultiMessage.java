// Stand-in for Weibo SDK 4.x's com.sina.weibo.sdk.api.WeiboMultiMessage (not served): what one share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
    public ImageObject imageObject;
}

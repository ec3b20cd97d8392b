// Stand-in for Weibo SDK 4.x's com.sina.weibo.sdk.api.WebpageObject (not served): a shared link.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}

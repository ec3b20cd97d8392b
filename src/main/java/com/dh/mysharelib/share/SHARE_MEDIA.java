/*
 * Lists six share destinations as plain enum constants without fields.
 */
package com.dh.mysharelib.share;

public enum SHARE_MEDIA {
    SINA,
    QZONE,
    QQ ,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_IMG,

}

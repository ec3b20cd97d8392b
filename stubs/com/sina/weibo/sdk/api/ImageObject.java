// Stand-in for Weibo SDK 4.x's com.sina.weibo.sdk.api.ImageObject (not served): a shared picture
// (kept as JPEG bytes).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = bitmap == null ? null : toJpeg(bitmap);
    }
}

// Stand-in for Weibo SDK 4.x's com.sina.weibo.sdk.utils.Utility (OBF com.sina.weibo.sdk.a.k, not served):
// a random id for a shared object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {
    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}

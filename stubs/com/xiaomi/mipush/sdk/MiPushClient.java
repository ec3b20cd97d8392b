// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient (OBF com.xiaomi.mipush.sdk.h, not served):
// Xiaomi push is not part of this build, so there is no alias to remove.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}

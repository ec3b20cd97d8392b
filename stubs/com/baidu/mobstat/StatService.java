// Stand-in for Baidu Mobstat's com.baidu.mobstat.StatService (not served): statistics calls that record
// nothing and send nothing (the Baidu statistics service is not part of this build).
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

public final class StatService {
    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
    }
}

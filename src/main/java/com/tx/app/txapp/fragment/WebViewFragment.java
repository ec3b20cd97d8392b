/*
 * Supplies the hooks of a shared web view fragment. Logout broadcasts an event and closes the host
 * screen. Two page names open the native login or register screens, and share records a statistics
 * event.
 */
package com.tx.app.txapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.RegisterActivity;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.commonwebviewlib.WebViewCommonFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends WebViewCommonFragment {

    @Override
    public boolean isPositionValid(String from, int position) {
        // Returns false for every source and position.
        return false;
    }

    @Override
    public void configureFrom(String from, WebView webView) {

    }

    @Override
    public void onLogout() {
        CommonBean commonBean = new CommonBean();
        // A CommonBean of type 2 is posted on the default EventBus before finishing; context must
        // be an Activity or the cast throws.
        commonBean.setType(2);
        EventBus.getDefault().post(commonBean);
        ((Activity) context).finish();
    }

    @Override
    public void navigateToPage(String url) {
        // Only the exact strings login and register open a screen; any other value, null included,
        // does nothing.
        if ("login".equals(url)) {
            startActivity(new Intent(context, LoginActivity.class));
        } else if ("register".equals(url)) {
            startActivity(new Intent(context, RegisterActivity.class));
        }
    }

    @Override
    public boolean isNativeNav(String from, WebView webView) {
        return false;
    }

    @Override
    public void share(String title, String content) {
        Map<String, String> map = new HashMap<>();
        // The title goes into a one-entry attribute map, sent with the content and a count of 1
        // under the payment event id.
        map.put("支付类型", title);
        StatService.onEvent(context, "payment", content, 1, map);
    }
}

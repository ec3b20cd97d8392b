package com.tx.app.txapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示一段html内容的WebView，高度随内容
 */
public class OWebView extends WebView {
    private Runnable onLoaded;

    public OWebView(Context context) {
        this(context, null);
    }

    public OWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Runnable callback = onLoaded;
                onLoaded = null;
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * 加载一段html，加载完成后执行onLoaded
     */
    public void loadHtml(String html, Runnable onLoaded) {
        this.onLoaded = onLoaded;
        loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}

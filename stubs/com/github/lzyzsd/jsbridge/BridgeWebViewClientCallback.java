// Stand-in for the JsBridge fork's client callback interface (OBF com.github.lzyzsd.jsbridge.f, not served):
// BridgeWebViewClient forwards the WebViewClient events that are not bridge calls to it.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface BridgeWebViewClientCallback {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    /** The callback owns the handler (proceed or cancel). */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /** Told of every resource request before it is loaded (the load itself is not changed). */
    void onInterceptRequest(WebView view, WebResourceRequest request);

    void onLoadResource(WebView view, String url);
}

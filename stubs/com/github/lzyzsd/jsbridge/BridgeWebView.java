// Stand-in for the JsBridge fork's com.github.lzyzsd.jsbridge.BridgeWebView (not served): a WebView that
// keeps Java handlers by name and answers the page's calls through a callback.
// Page side (installed by BridgeWebViewClient when a page finishes loading):
//   WebViewJavascriptBridge.callHandler(name, data, function (responseData) { ... })
// sends "yy://call/" + encodeURIComponent(JSON {handlerName, data, callbackId}); the handler's
// CallBackFunction answers with WebViewJavascriptBridge._handleMessageFromNative({responseId, responseData}).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String CALL_PREFIX = "yy://call/";
    private static final String BRIDGE_SCHEME = "yy://";

    private static final String PAGE_BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={};var seq=0;"
            + "var bridge={"
            + "callHandler:function(name,data,callback){"
            + "var id='';"
            + "if(typeof callback==='function'){id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=callback;}"
            + "if(data!==undefined&&data!==null&&typeof data!=='string'){data=JSON.stringify(data);}"
            + "var msg={handlerName:name,data:(data===undefined?null:data),callbackId:id};"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "frame.src='" + CALL_PREFIX + "'+encodeURIComponent(JSON.stringify(msg));"
            + "document.documentElement.appendChild(frame);"
            + "setTimeout(function(){frame.parentNode.removeChild(frame);},0);},"
            + "_handleMessageFromNative:function(msg){"
            + "var callback=callbacks[msg.responseId];"
            + "if(callback){delete callbacks[msg.responseId];callback(msg.responseData);}}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Installs WebViewJavascriptBridge in the loaded page. */
    void installPageBridge() {
        runScript(PAGE_BRIDGE_JS);
    }

    /**
     * Runs a bridge call URL on the handler it names; returns false when the URL is not a bridge URL.
     */
    boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(BRIDGE_SCHEME)) {
            return false;
        }
        if (!url.startsWith(CALL_PREFIX)) {
            return true;
        }
        JSONObject message;
        try {
            message = new JSONObject(URLDecoder.decode(url.substring(CALL_PREFIX.length()), "UTF-8"));
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            return true;
        }
        String handlerName = message.optString("handlerName", null);
        BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            return true;
        }
        String data = message.isNull("data") ? null : message.optString("data");
        final String callbackId = message.optString("callbackId", "");
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                respond(callbackId, responseData);
            }
        });
        return true;
    }

    private void respond(String callbackId, String responseData) {
        if (callbackId.isEmpty()) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("responseId", callbackId);
            response.put("responseData", responseData == null ? JSONObject.NULL : responseData);
        } catch (JSONException e) {
            return;
        }
        runScript("WebViewJavascriptBridge._handleMessageFromNative(" + response.toString() + ");");
    }

    /** Runs script in the page, on the main thread. */
    private void runScript(final String script) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    runScript(script);
                }
            });
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }
}

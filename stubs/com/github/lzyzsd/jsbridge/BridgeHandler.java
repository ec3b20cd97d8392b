// Stand-in for the JsBridge fork's com.github.lzyzsd.jsbridge.BridgeHandler (not served):
// a Java handler that a page calls by name through BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    /** data: what the page sent (text); function: answers the page's callback (may be called later). */
    void handler(String data, CallBackFunction function);
}

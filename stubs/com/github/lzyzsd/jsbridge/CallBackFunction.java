// Stand-in for the JsBridge fork's com.github.lzyzsd.jsbridge.CallBackFunction (not served):
// hands a handler's answer back to the page's callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}

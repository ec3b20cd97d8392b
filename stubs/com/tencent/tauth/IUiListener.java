// Stand-in for the QQ SDK's com.tencent.tauth.IUiListener (not served): result of a QQ login.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

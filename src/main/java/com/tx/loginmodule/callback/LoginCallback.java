/*
 * Base callback that reports whether user data exists; onResult does nothing by default.
 */
package com.tx.loginmodule.callback;

public class LoginCallback {
 /**
     * 判断是否已经登录
     *
     * @param hasLogin
     */
    public void onResult(boolean hasLogin) {

    }
}

/*
 * Receives a login token and its user id once authorization succeeds.
 */
package com.dh.mysharelib.callback;

public interface TokenCallback {
    void onToken(String token, String openId);
}

/*
 * Callback reporting a new int count through onCountChanged.
 */
package com.tx.app.txapp.listener;

public interface CountListener {
    void onCountChanged(int count);
}

/*
 * Callback reporting a new int index through onIndexChanged.
 */
package com.tx.app.txapp.listener;

public interface IndexListener {
    void onIndexChanged(int index);
}

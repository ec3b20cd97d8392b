/*
 * Single no-argument callback, onAction, for signalling that something happened.
 */
package com.tx.app.txapp.listener;

public interface ActionListener {
    void onAction();
}

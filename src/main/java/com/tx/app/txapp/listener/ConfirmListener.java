/*
 * Single no-argument confirmation callback, onConfirm.
 */
package com.tx.app.txapp.listener;

public interface ConfirmListener {

    void onConfirm();
}

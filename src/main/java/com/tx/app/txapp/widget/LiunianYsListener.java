package com.tx.app.txapp.widget;

public interface LiunianYsListener {
    void onPayClick();
}

/*
 * Callbacks a dialog reports to when it shows, meets a URL, and dismisses.
 */
package com.dh.mysharelib.callback;

import android.content.DialogInterface;

/**
 * 描述：对话框回调
 */
public interface DialogCallback {

    void onDialogShow(DialogInterface dialog);

    boolean onUrl(String url);

    void onDialogDismiss(DialogInterface dialog);
}

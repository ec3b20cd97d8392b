/*
 * Groups a Uri, a text string and a flag. The constructor sets all three at once and setters can
 * replace each later. Nothing checks that they agree, so uri and text may both be null.
 */
package com.tx.app.txapp.bean;

import android.net.Uri;

public class ClipboardBean {
    private Uri uri;
    private String textFromClipboard;
    private boolean isFromClipboard;

    public ClipboardBean(Uri uri, String textFromClipboard, boolean isFromClipboard) {
        this.uri = uri;
        this.textFromClipboard = textFromClipboard;
        this.isFromClipboard = isFromClipboard;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getTextFromClipboard() {
        return textFromClipboard;
    }

    public void setTextFromClipboard(String textFromClipboard) {
        this.textFromClipboard = textFromClipboard;
    }

    public boolean isFromClipboard() {
        return isFromClipboard;
    }

    /**
     * The setter's name drops the is prefix, but it writes the same field that isFromClipboard()
     * reads.
     */
    public void setFromClipboard(boolean fromClipboard) {
        isFromClipboard = fromClipboard;
    }
}

/*
 * Factory callback that builds a View from a text string.
 */
package com.tx.app.txapp.listener;

import android.view.View;

public interface ViewProvider {
    View createView(String text);
}

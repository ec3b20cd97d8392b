/*
 * Abstract list adapter adding selection and per-item text-formatting hooks, both addressed by
 * index.
 */
package com.tx.app.txapp.adapter;

import android.widget.BaseAdapter;

public abstract class SelectableAdapter extends BaseAdapter {
    public abstract void onItemSelected(int idx);
    public abstract String formatItem(int idx, String item);
}

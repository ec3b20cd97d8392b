/*
 * Item click callback passing the clicked view, its position and a string id.
 */
package com.tx.app.txapp.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position, String id);
}

package com.tx.app.txapp.listener;

import android.view.View;

public interface NavTabClickListener {
    void onNavTabClick(View view, int position, String title);
}

package com.dh.commonutilslib.callback;

import android.view.View;

/**
 * 局部刷新列表中某一项时的回调
 */
public interface ItemViewCallback {

    void onItemView(View childView, int position);

    void onOtherItemView(View childView, int position);
}

package com.tx.app.txapp.widget;

public interface OnLoadMoreListener {
    void onLoadMore();
}

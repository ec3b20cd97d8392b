package com.tx.app.txapp.fragment;

import android.os.Bundle;

import com.dh.commonlibrary.base.BasePresenter;

/**
 * 带Presenter的Fragment基类：创建视图之前创建Presenter并关联本页面
 */
public abstract class BaseMVPFragment<T extends BasePresenter> extends BaseFragment {
    protected T presenter;

    protected abstract T createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

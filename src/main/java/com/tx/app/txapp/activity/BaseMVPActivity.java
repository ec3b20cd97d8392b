/*
 * Gives each activity one presenter: initPresenter creates and attaches it, and onDestroy detaches
 * it after the base teardown. A null from createPresenter means no presenter, and both steps
 * handle that.
 */
package com.tx.app.txapp.activity;

import com.dh.commonlibrary.base.BasePresenter;

public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity {
    protected T presenter;

    protected abstract T createPresenter();

    @Override
    protected void initPresenter() {
        attachPresenter(createPresenter());
    }

    private void attachPresenter(T t) {
        presenter = t;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
    }
}

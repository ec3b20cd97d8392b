package com.dh.commonlibrary.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有 Presenter 的基类：持有 View，并在 detachView 时取消所有未完成的请求
 *
 * @param <V> View 类型
 */
public abstract class BasePresenter<V> {
    /**
     * mView 与 view 是同一个对象，子类用哪个名字都可以
     */
    protected V mView;
    protected V view;

    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view) {
        this.mView = view;
        this.view = view;
    }

    public void detachView() {
        this.mView = null;
        this.view = null;
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // 已取消的 CompositeSubscription 会立即取消之后加入的请求（如页面关闭后才执行的延时任务发出的请求）
        mCompositeSubscription.unsubscribe();
    }

    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void addRequest(Subscription subscription) {
        addSubscription(subscription);
    }
}

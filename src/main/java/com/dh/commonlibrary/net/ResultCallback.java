package com.dh.commonlibrary.net;

/**
 * 网络请求的结果回调，均在主线程调用
 *
 * @param <T> 结果类型
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int code, String msg);

    void onComplete();
}

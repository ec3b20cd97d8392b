/*
 * Generic single-method callback that receives one value of type T.
 */
package com.dh.mysharelib.callback;

/**
 * 描述：回调接口
 */
public interface ResultCallback<T> {

    void accept(T value);
}

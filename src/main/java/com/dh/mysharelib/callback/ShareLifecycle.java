package com.dh.mysharelib.callback;

/**
 * 分享生命周期接口
 */
public interface ShareLifecycle {

    /**
     * 释放可能占用大量内存的内容
     */
    void release();

    /**
     * 释放引用
     */
    void detach();
}

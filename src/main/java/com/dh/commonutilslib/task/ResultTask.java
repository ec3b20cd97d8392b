package com.dh.commonutilslib.task;

/**
 * 后台任务：doInBackground 在后台线程执行，其结果在主线程交给 onResult
 *
 * @param <P> 参数类型（TaskUtils 传入 null）
 * @param <R> 结果类型
 */
public abstract class ResultTask<P, R> {

    public abstract R doInBackground(P param);

    public abstract void onResult(R result);
}

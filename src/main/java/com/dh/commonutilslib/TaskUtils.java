package com.dh.commonutilslib;

import android.util.Log;

import com.dh.commonutilslib.task.ResultTask;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 后台执行任务（RxJava）
 */
public class TaskUtils {

    private static final String TAG = "TaskUtils";

    private static final Action1<Throwable> LOG_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Log.e(TAG, "background task failed", throwable);
        }
    };

    /**
     * 在 io 线程执行 doInBackground，在主线程把结果交给 onResult；取消订阅后不再回调
     */
    public static <P, R> Subscription execute(final ResultTask<P, R> task) {
        return Observable.fromCallable(new Callable<R>() {
            @Override
            public R call() {
                return task.doInBackground(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<R>() {
                    @Override
                    public void call(R result) {
                        task.onResult(result);
                    }
                }, LOG_ERROR);
    }

    /**
     * 在 io 线程执行一个没有结果的动作；开始前取消订阅则不执行
     */
    public static Subscription runAction(final Runnable action) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                action.run();
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, LOG_ERROR);
    }
}

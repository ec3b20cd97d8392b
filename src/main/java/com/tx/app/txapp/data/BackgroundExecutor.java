/*
 * Lazily creates one shared pool of six threads and hands it to callers. Tasks queue when all six
 * threads are busy, and nothing here ever shuts the pool down.
 */
package com.tx.app.txapp.data;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pool extension used to make possible complex background processing, asynchronously.
 */
public final class BackgroundExecutor {
    private static ExecutorService executor;

    //请注意 当前的方式只有在APP退出后，线程池才会自动销毁
    public static Executor getExecutor() {
        // Checked once outside the class lock and again inside it, so only the first caller
        // creates the pool.
        if (executor == null) {
            synchronized (BackgroundExecutor.class) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(6);
                }
            }
        }
        return executor;
    }

    public static void execute2(Runnable runnable) {
        Executor executor = getExecutor();
        executor.execute(runnable);
    }
}

package com.kk.dict.data;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one job at a time off the main thread and hands its result to the main thread.
 */
public abstract class DataTask implements Runnable {
    /**
     * One thread, so jobs run one at a time in the order started, and the shared connection is
     * never used by two at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Runs off the main thread. */
    protected abstract Object load();

    /** Runs on the main thread with what load returned. */
    protected abstract void deliver(Object result);

    public void start() {
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        final Object result = load();
        // The result is handed over only after load has returned, and deliver runs on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(result);
            }
        });
    }
}

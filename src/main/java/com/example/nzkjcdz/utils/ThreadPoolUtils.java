/*
 * Runs background tasks on one shared cached thread pool.
 */
package com.example.nzkjcdz.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadPoolUtils {
    /**
     * Reuses idle threads and creates new ones without limit when all are busy; idle threads end
     * after sixty seconds.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}

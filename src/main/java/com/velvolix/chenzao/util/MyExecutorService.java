/*
 * Lazily builds one shared fixed pool and hands the same instance to every caller.
 */
package com.velvolix.chenzao.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The one thread pool that runs the network requests (a fixed pool of daemon threads).
 */
public class MyExecutorService {

    /**
     * At most five requests run at once; further tasks wait in the pool's queue.
     */
    private static final int POOL_SIZE = 5;

    private static ExecutorService executorService;

    /**
     * synchronized so that two threads calling this first at the same moment still create only one
     * pool.
     */
    public static synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "request");
                    // Daemon threads do not keep the process's JVM alive at exit.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executorService;
    }
}

package com.velvolix.chenzao.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The one thread pool that runs the network requests (a ThreadPoolExecutor of daemon threads).
 */
public class MyExecutorService {

    private static final int POOL_SIZE = 5;

    private static ExecutorService executorService;

    public static synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "request");
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
        }
        return executorService;
    }
}

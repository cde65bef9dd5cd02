package com.velvolix.chenzao.util;

/**
 * A task for MyExecutorService; callers override run().
 */
public abstract class MyThread implements Runnable {
}

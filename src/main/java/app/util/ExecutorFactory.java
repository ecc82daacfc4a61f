package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the cached pool of ThreadPools: threads are made on demand and are daemons, so idle
 * background work never keeps the process alive.
 */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService create() {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "sdk-cached");
            thread.setDaemon(true);
            return thread;
        });
    }
}

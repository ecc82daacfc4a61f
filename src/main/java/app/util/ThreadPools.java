package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Executors by pool key (-2 = cached pool), then by priority. Callers lock the outer map.
 */
public final class ThreadPools {
    public static final HashMap<Integer, Map<Integer, ExecutorService>> pools = new HashMap<>();

    private ThreadPools() {
    }
}

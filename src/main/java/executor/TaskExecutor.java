package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the login SDK's background steps (sdk.BaseTask and the like) on a shared pool of daemon threads. */
public final class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "login-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}

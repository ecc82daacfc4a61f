// Stand-in for CameraX's CameraXExecutors: defaultExecutor() runs tasks on a shared pool.
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {
    private static final Executor DEFAULT = Executors.newCachedThreadPool();

    private AppExecutors() {
    }

    public static Executor defaultExecutor() {
        return DEFAULT;
    }
}

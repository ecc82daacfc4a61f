// Stand-in for CameraX's CameraXExecutors.mainThreadExecutor().
package threading;

import java.util.concurrent.Executor;

/**
 * Hands back the executor that ErrorWrapper.mainThreadExecutor supplies.
 */
public final class MainThreadExecutors {
    private MainThreadExecutors() {
    }

    public static Executor mainThread() {
        return executors.ErrorWrapper.mainThreadExecutor();
    }
}

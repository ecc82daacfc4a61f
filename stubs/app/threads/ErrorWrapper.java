// Stands in for CameraX's direct executor (CameraXExecutors.directExecutor): runs each task at once.
package app.threads;

import java.util.concurrent.Executor;

public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    public static Executor getExecutor() {
        return concurrent.DefaultExecutor.INSTANCE;
    }
}

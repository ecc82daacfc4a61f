package executors;

import android.os.Handler;
import android.os.Looper;

import concurrent.DefaultExecutor;

import java.util.concurrent.Executor;

/**
 * The shared executors: the calling thread and the main thread.
 */
public final class ErrorWrapper {
    private static volatile Executor mainThread;

    private ErrorWrapper() {
    }

    public static DefaultExecutor defaultExecutor() {
        return DefaultExecutor.INSTANCE;
    }

    public static Executor mainThreadExecutor() {
        if (mainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThread = handler::post;
        }
        return mainThread;
    }
}

// Stand-in for CameraX's initInternal step: holds what it was given (the camera is not started
// here).
package app.bridge2;

import android.content.Context;

import java.util.concurrent.Executor;

public class InitTask implements Runnable {
    public final CameraXContext cameraX;
    public final Context context;
    public final Executor executor;
    public final completion.Completer<Object> completer;
    public final long startMillis;
    public final int attempt;

    public InitTask(CameraXContext cameraX, Context context, Executor executor, completion.Completer<Object> completer, long startMillis, int attempt) {
        this.cameraX = cameraX;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startMillis = startMillis;
        this.attempt = attempt;
    }

    /**
     * Empty, so the completer never completes, unlike CameraX's initialization.
     */
    @Override
    public void run() {
    }
}

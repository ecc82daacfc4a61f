// Stand-in for CameraX's HandlerScheduledFuture task: the completer it completes when it runs.
package scheduling;

import java.util.concurrent.atomic.AtomicReference;

public class HandlerTask implements Runnable {
    public final AtomicReference<Object> completerRef = new AtomicReference<>();
    public final Runnable task;

    public HandlerTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (completerRef.getAndSet(null) != null && task != null) {
            task.run();
        }
    }
}

// Stand-in for CameraX's HandlerScheduledExecutorService.
package executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Tasks run on one pool thread, no Handler.
 */
public class ScheduledHandlerExecutor {
    private final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return service.schedule(task, delay, unit);
    }
}

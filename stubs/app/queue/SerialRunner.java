// Stand-in for a serial executor: runs its queued tasks one at a time.
package app.queue;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialRunner {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Executor executor = Runnable::run;
    public Runnable active;

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}

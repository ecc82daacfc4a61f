// Stand-in for Sentry's executor helpers (obfuscated name): M = submitSafely.
package R;

import java.util.concurrent.Executor;

public class e_2 {
    /** Runs the task on the executor; a failure to submit or run is logged, never thrown. */
    public static void M(Executor executor, io.sentry.standin.Options options, String taskName, Runnable task) {
        try {
            executor.execute(() -> {
                try {
                    task.run();
                } catch (Throwable e) {
                    options.getLogger().l(io.sentry.SentryLevel.ERROR, "Failed to execute task " + taskName, e);
                }
            });
        } catch (Throwable e) {
            options.getLogger().l(io.sentry.SentryLevel.ERROR, "Failed to submit task " + taskName, e);
        }
    }
}

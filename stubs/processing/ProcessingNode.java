// Stand-in for CameraX's DefaultSurfaceProcessor release state (also the GL processor of
// ScripRequestHelper's processor node: release request flag, tasks run on its GL thread).
package processing;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProcessingNode {
    public boolean released;
    public final AtomicBoolean releaseRequested = new AtomicBoolean(false);

    public void checkRelease() {
    }

    /** Runs the task; the failure action runs instead when the task throws. */
    public void executeSafely(Runnable task, Runnable onFailure) {
        try {
            task.run();
        } catch (RuntimeException e) {
            onFailure.run();
        }
    }
}

// Stand-in for CameraX's SurfaceProcessorNode (obfuscated name): z = released, b(task, fallback)
// runs the task on the GL thread or the fallback when it cannot.
package O;

import java.util.concurrent.atomic.AtomicBoolean;

public class h_2 {
    public final AtomicBoolean z = new AtomicBoolean(false);

    public void b(Runnable task, Runnable fallback) {
        task.run();
    }
}

// Stand-in for CameraX's DefaultSurfaceProcessor (capture.CaptureSwitch of DispatchTask2 kinds 3/4): runs GL work while not released.
package app.opengl;

public class GlRenderer {
    /** The GL renderer itself. */
    public interface Processor {
        void apply(app.bridge2.SurfaceCallback request);
    }

    public boolean enabled = true;
    public Processor processor = request -> { };

    public void submit(Runnable task, Runnable fallback) {
        if (enabled) {
            task.run();
        } else {
            fallback.run();
        }
    }
}

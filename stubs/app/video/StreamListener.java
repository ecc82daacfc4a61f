// Stand-in for the CameraX capture callback VideoCapture adds while it waits for a stream update.
package app.video;

import java.util.concurrent.atomic.AtomicBoolean;

public class StreamListener implements surfaces.SurfaceEntry {
    public final AtomicBoolean done;
    public final completion.Completer completer;
    public final app.camera.StreamHolder holder;

    public StreamListener(AtomicBoolean done, completion.Completer completer, app.camera.StreamHolder holder) {
        this.done = done;
        this.completer = completer;
        this.holder = holder;
    }
}

// Stand-in for CameraX ImageCapture's takePicture entry (output options, executor, saved callback).
package app.bridge2;

import java.util.concurrent.Executor;

public class MainThreadDispatcher {
    public void dispatch(Executor executor, Object inMemoryCallback, camera.CaptureConfig savedCallback, Object options) {
    }
}

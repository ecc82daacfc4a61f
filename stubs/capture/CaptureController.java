// Stand-in for CameraX camera2's ExposureControl as its set-index lambda uses it.
package capture;

public class CaptureController {
    public boolean isActive;
    public Object exposureState = new exposure.Lock();
    public Object runningCompleter;
    public Object runningCaptureResultListener;
    public final CameraControl cameraControl = new CameraControl();

    public static class CameraControl {
        public void addResultListener(Object listener) {
        }

        public void updateSession() {
        }
    }

    /**
     * Only drops both references, whereas ExposureControl also fails the pending completer and
     * removes the listener.
     */
    public void clearRunningTask() {
        runningCompleter = null;
        runningCaptureResultListener = null;
    }
}

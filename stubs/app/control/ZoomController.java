// Stand-in for CameraX's ZoomControl (camera2.ZoomController of DispatchTask2 kind 26).
package app.control;

import java.util.concurrent.Executor;

public class ZoomController {
    public Executor executor;
    public boolean active;
    public Object zoomState = new camera2.ZoomStateHolder();
    public Object zoomHandler = new camera2.ZoomHandler();
    public camera2.CameraController cameraController;

    /**
     * Publishes nothing, unlike CameraX, which updates its LiveData.
     */
    public void updateLiveData(app.capture.ZoomOptions value) {
    }
}

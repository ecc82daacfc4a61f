// Stand-in for Camera2CameraImpl's close handler.
package camera;

public class CloseHandler {
    public CameraController controller;
}

// Stand-in for Camera2CameraImpl's reopen handler.
package camera;

public class ReopenHandler {
    public CameraController controller;
}

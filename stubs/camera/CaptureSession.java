// Stand-in for CameraX's CaptureSession.
package camera;

public class CaptureSession {
}

// Stand-in for the CameraX image-saved callback.
package camera;

public class CaptureConfig {
}

// Stands in for CameraX's camera capture result handed to the capture node.
package app.bridge2;

public class CaptureResult {
}

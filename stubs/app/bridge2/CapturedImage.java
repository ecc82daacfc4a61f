// Stands in for CameraX's ImageProxy (a captured image).
package app.bridge2;

public class CapturedImage {
}

// Stand-in for CameraX's image processor (handles the pending capture requests).
package app.bridge2;

public class ImageProcessor {
    public void processPending() {
    }
}

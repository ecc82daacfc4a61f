// Stand-in for CameraX's ZoomImpl (crop region and zoom ratio).
package camera2;

import android.graphics.Rect;

public class ZoomHandler {
    public Rect cropRegion = new Rect(0, 0, 4000, 3000);
    public float zoomRatio = 1f;

    public Rect getCropSensorRegion() {
        return cropRegion;
    }

    public void setZoomRatio(float ratio, completion.Completer completer) {
        zoomRatio = ratio;
        completer.set(null);
    }
}

// Stand-in for CameraX's ZoomStateImpl.
package camera2;

public class ZoomStateHolder {
    public float zoomRatio = 1f;

    public void setDefault() {
        zoomRatio = 1f;
    }
}

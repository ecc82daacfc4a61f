// Stand-in for CameraX Config.Option: an id, its value class and an optional token (the camera2
// CaptureRequest.Key for camera2 options). Equal by id.
package app.camera;

public final class OptionKey {
    public final String id;
    public final Class<?> valueClass;
    public final Object captureRequestKey;

    public OptionKey(String id, Class<?> valueClass, Object captureRequestKey) {
        this.id = id;
        this.valueClass = valueClass;
        this.captureRequestKey = captureRequestKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OptionKey && ((OptionKey) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}

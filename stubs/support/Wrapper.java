// Stand-in for a library holder of one value (androidx.window's wrapped tracker, CameraX's wrapped
// StreamConfigurationMap).
package support;

public class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}

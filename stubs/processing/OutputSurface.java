// Stand-in for a CameraX processing output surface.
package processing;

public class OutputSurface {
    public void close() {
    }
}

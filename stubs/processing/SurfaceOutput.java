// Stand-in for CameraX's SurfaceEdge output.
package processing;

public class SurfaceOutput {
    public boolean invalidated;

    public void invalidate() {
    }
}

// Stand-in for a CameraX camera capture callback.
package surfaces;

public interface SurfaceEntry {
}

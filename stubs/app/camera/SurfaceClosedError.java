// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException.
package app.camera;

public class SurfaceClosedError extends Exception {
    public final DeferrableSurface surface;

    public SurfaceClosedError(DeferrableSurface surface, String message) {
        super(message);
        this.surface = surface;
    }
}

// Stand-in for a CameraX DeferrableSurface kept by the camera surfaces.
package app.bridge2;

public class ManagedResource extends imaging.TrackedResource {
}

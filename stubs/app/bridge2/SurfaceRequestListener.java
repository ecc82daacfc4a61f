// Stands in for CameraX's Preview.SurfaceProvider: answers a surface request.
package app.bridge2;

public interface SurfaceRequestListener {
    void onSurfaceRequest(SurfaceRequestProvider request);
}

// Stand-in for CameraX's SettableSurface: the future of the edge's surface.
package processing;

import async.AsyncResult;

public class SettableSurfaceRef {
    public final AsyncResult<Object> surfaceFuture = new AsyncResult<>();

    public AsyncResult<Object> getSurfaceFuture() {
        return surfaceFuture;
    }
}

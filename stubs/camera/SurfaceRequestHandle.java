// Stand-in for CameraX's SurfaceRequest.
package camera;

import java.util.concurrent.Executor;

public class SurfaceRequestHandle {
    public void setTransformationInfoListener(Executor executor, Object listener) {
    }

    /**
     * Does nothing here, whereas CameraX's version fails the request's surface future.
     */
    public void willNotProvideSurface() {
    }
}

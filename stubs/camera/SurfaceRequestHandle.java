// Stand-in for CameraX's SurfaceRequest.
package camera;

import java.util.concurrent.Executor;

public class SurfaceRequestHandle {
    public Executor transformationExecutor;
    public Object transformationListener;
    public boolean declined;

    public void setTransformationInfoListener(Executor executor, Object listener) {
        this.transformationExecutor = executor;
        this.transformationListener = listener;
    }

    public void willNotProvideSurface() {
        declined = true;
    }
}

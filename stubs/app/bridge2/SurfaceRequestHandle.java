// Stand-in for CameraX's SurfaceRequest as the video encoder session uses it.
package app.bridge2;

import android.view.Surface;

import java.util.concurrent.Executor;

public class SurfaceRequestHandle {
    public boolean serviced;
    public Surface surface;

    public boolean isServiced() {
        return serviced;
    }

    public void provideSurface(Surface surface, Executor executor, Object releaseCallback) {
        this.surface = surface;
        serviced = true;
    }
}

// Stands in for CameraX's SurfaceRequest: the resolution wanted and the call that provides the surface.
package app.bridge2;

import android.util.Size;
import android.view.Surface;

import app.callback.ValueConsumer;

import java.util.concurrent.Executor;

public class SurfaceRequestProvider {
    public final Size resolution;

    public SurfaceRequestProvider(Size resolution) {
        this.resolution = resolution;
    }

    /** The camera would use the surface; resultListener hears when it is done with it. */
    public void provideSurface(Surface surface, Executor executor, ValueConsumer resultListener) {
    }
}

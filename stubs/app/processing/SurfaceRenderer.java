// Stand-in for CameraX OpenGlRenderer: registered output surfaces of the GL thread.
package app.processing;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;

public class SurfaceRenderer {
    public final Set<Surface> surfaces = new LinkedHashSet<>();
    public boolean initialized = true;

    public void checkReady(boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    /**
     * Checks nothing; OpenGlRenderer throws when called off its GL thread.
     */
    public void checkThread() {
    }

    public void removeSurface(Surface surface, boolean unregister) {
        surfaces.remove(surface);
    }
}

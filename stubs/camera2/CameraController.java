// Stand-in for CameraX's Camera2CameraControlImpl (zoom, characteristics, capture callbacks, session updates).
package camera2;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashSet;

public class CameraController {
    public app.control.ZoomController zoomController;
    public CameraCharacteristics characteristics;
    public final Callbacks captureCallback = new Callbacks();
    public long sessionUpdates;

    public static class Callbacks {
        public final HashSet listeners = new HashSet();
    }

    public long updateSessionConfig() {
        return ++sessionUpdates;
    }

    /**
     * Returns mode unchanged, whereas CameraX falls back to another AF mode when the camera lacks
     * this one.
     */
    public int getSupportedAfMode(int mode) {
        return mode;
    }

    public void addSessionListener(AfResultListener listener) {
        captureCallback.listeners.add(listener);
    }
}

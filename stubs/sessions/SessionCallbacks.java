// Stand-in for CameraX's forwarding of camera2 session callbacks.
package sessions;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/**
 * Forwards onSurfacePrepared only when the callback is a camera2 session StateCallback, doing
 * nothing for any other object.
 */
public final class SessionCallbacks {
    private SessionCallbacks() {
    }

    public static void onSurfacePrepared(Object callback, CameraCaptureSession session, Surface surface) {
        if (callback instanceof CameraCaptureSession.StateCallback) {
            ((CameraCaptureSession.StateCallback) callback).onSurfacePrepared(session, surface);
        }
    }
}

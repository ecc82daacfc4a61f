// Stand-in for CameraX's Camera2CameraImpl (state, close, reopen, capture sessions).
package camera;

import java.util.HashSet;

public class CameraController {
    public int state;
    public final HashSet pendingSessions = new HashSet();

    public void closeInternal(boolean abort) {
    }

    public void reopen() {
    }

    /**
     * The result is already complete with null, and the session is never actually closed.
     */
    public async.AsyncResult releaseSession(CaptureSession session) {
        async.AsyncResult result = new async.AsyncResult();
        result.set(null);
        return result;
    }
}

// Stand-in for CameraX's Camera2CameraImpl (state, close, reopen, capture sessions).
package camera;

import java.util.HashSet;

public class CameraController {
    public int state;
    public final HashSet pendingSessions = new HashSet();
    public int closes;
    public int reopens;

    public void closeInternal(boolean abort) {
        closes++;
    }

    public void reopen() {
        reopens++;
    }

    public async.AsyncResult releaseSession(CaptureSession session) {
        async.AsyncResult result = new async.AsyncResult();
        result.set(null);
        return result;
    }
}

// Stand-in for CameraX's VideoEncoderSession.
package app.video;

import android.view.Surface;

import java.util.concurrent.Executor;

public class EncoderSession {
    public int state;
    public Surface activeSurface;
    public Executor sessionExecutor = Runnable::run;
    public Object readyFuture;
    public Object surfaceUpdateListener;
    public Executor surfaceUpdateExecutor;

    public void terminate() {
    }
}

// Stand-in for CameraX's EncoderImpl as its MediaCodec callback lambdas use it.
package app.encoder;

import java.util.HashSet;
import java.util.concurrent.Executor;

import completion.Completer;

public class MediaEncoder {
    public final HashSet<BufferRequest> pendingRequests = new HashSet<>();
    public final HashSet<Completer<?>> releaseCompleters = new HashSet<>();
    public Object state = 0;
    public String tag = "Encoder";
    public final Object lock = new Object();
    public EncoderListener listener;
    public Executor listenerExecutor = Runnable::run;

    /**
     * Ignores the error; CameraX's version notifies the encoder callback.
     */
    public void handleEncodeError(int type, String message, Throwable error) {
    }
}

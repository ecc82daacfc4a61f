// Stand-in for CameraX's EncoderImpl (its executor).
package encoder;

import java.util.concurrent.Executor;

public class VideoEncoder {
    public Executor encoderExecutor = Runnable::run;
}

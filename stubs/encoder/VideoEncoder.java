// Stand-in for CameraX's EncoderImpl (its executor and key-frame requests).
package encoder;

import java.util.concurrent.Executor;

public class VideoEncoder {
    public Executor encoderExecutor = Runnable::run;
    public int keyFrameRequests;
}

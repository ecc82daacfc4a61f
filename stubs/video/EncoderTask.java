// Stand-in for a CameraX encoder task (Recorder: request a key frame).
package video;

import encoder.VideoEncoder;

public class EncoderTask implements Runnable {
    public final VideoEncoder encoder;
    public final int kind;

    public EncoderTask(VideoEncoder encoder, int kind) {
        this.encoder = encoder;
        this.kind = kind;
    }

    @Override
    public void run() {
        encoder.keyFrameRequests++;
    }
}

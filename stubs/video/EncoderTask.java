// Stand-in for a CameraX encoder task (Recorder: request a key frame).
package video;

import encoder.VideoEncoder;

public class EncoderTask implements Runnable {
    public EncoderTask(VideoEncoder encoder, int kind) {
    }

    @Override
    public void run() {
    }
}

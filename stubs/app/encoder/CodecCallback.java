// Stand-in for CameraX's EncoderImpl MediaCodec callback.
package app.encoder;

public class CodecCallback {
    public MediaEncoder encoder;
    public boolean stopped;

    public CodecCallback(MediaEncoder encoder) {
        this.encoder = encoder;
    }
}

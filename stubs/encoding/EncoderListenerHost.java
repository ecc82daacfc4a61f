// Stand-in for the CameraX encoder owner of a callback post.
package encoding;

public class EncoderListenerHost {
    public Encoder encoder;
}

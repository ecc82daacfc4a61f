// Stand-in for CameraX's EncoderCallback.
package encoding;

public interface EncoderCallback {
    void onError(EncoderError error);
}

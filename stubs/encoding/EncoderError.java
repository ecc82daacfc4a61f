// Stand-in for CameraX's EncodeException.
package encoding;

public class EncoderError extends Exception {
    public EncoderError(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for CameraX's CameraControl.OperationCanceledException.
package app.bridge2;

public class CameraStateException extends Exception {
    /**
     * CameraX's OperationCanceledException has no code.
     */
    public final int code;

    public CameraStateException(String message, int code) {
        super(message);
        this.code = code;
    }
}

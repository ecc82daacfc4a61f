// Stand-in for CameraX's cancellation exception of a surface request.
package core;

public class CancelledException extends Exception {
    public CancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}

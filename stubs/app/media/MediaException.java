// Stand-in for CameraX video's encoder exception type.
package app.media;

public class MediaException extends Exception {
    public MediaException(String message) {
        super(message);
    }
}

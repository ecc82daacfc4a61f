// Stand-in for CameraX ImageCaptureException (obfuscated name).
package C;

public class e0_2 extends Exception {
    public e0_2(String message, Throwable cause) {
        super(message, cause);
    }
}

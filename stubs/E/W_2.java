// Stand-in for CameraX ImageReaderProxy (obfuscated name): only the member the project calls.
package E;

public interface W_2 {
    /** The newest image, or null when none is queued. */
    Object acquireLatestImage();
}

// Stand-in for CameraX's AudioStream.AudioStreamCallback.
package surfaces;

public interface StreamCallback {
}

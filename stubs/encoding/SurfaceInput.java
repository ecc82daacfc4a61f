// Stand-in for CameraX's EncoderImpl.SurfaceInput.
package encoding;

public class SurfaceInput {
}

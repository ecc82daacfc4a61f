// Stand-in for an input buffer request of CameraX's EncoderImpl.
package app.encoder;

public class BufferRequest {
}

// Stand-in for CameraX's EncodedData.
package encoder;

public class EncodedChunk implements AutoCloseable {
    public boolean keyFrame;

    public boolean isKeyFrame() {
        return keyFrame;
    }

    /**
     * Does nothing, whereas CameraX's close releases the codec output buffer.
     */
    @Override
    public void close() {
    }
}

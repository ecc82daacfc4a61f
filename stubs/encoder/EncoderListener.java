// Stand-in for CameraX's EncoderCallback.
package encoder;

import camera.OutputSettings;

public interface EncoderListener {
    void onUpdate(EncodeFailure failure);

    void reset();

    void setListener(OutputSettings listener);

    void onCapture(EncodedChunk result) throws Exception;
}

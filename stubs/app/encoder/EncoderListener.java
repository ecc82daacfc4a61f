// Stand-in for CameraX's EncoderCallback.
package app.encoder;

import app.bridge2.FormatTask;

public interface EncoderListener {
    void onEncodedData(EncodedChunk chunk);

    void onOutputConfigUpdate(FormatTask config);
}

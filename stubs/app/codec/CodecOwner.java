// Stand-in for CameraX's encoder surface input holder (session.codec).
package app.codec;

import android.media.MediaCodec;

public class CodecOwner {
    public final Session session = new Session();

    public static class Session {
        public MediaCodec codec;
    }
}

// Stand-in for CameraX's EncoderImpl (state numbers as CameraX's internal states).
package encoding;

import android.media.MediaCodec;

public class Encoder {
    public int state;
    public String tag = "Encoder";
    public Object input;
    public boolean inputStopped;
    public MediaCodec mediaCodec;
    public boolean flushed;

    public void releaseInternal() {
    }

    public void reset() {
    }

    public void setState(int state) {
        this.state = state;
    }

    public void start() {
    }

    public void pause() {
    }
}

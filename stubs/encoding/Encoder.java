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
    public int starts;
    public int pauses;
    public int resets;
    public boolean released;

    public void releaseInternal() {
        released = true;
    }

    public void reset() {
        resets++;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void start() {
        starts++;
    }

    public void pause() {
        pauses++;
    }
}

// Stand-in for CameraX's AudioSource (video recording audio input): state, provider, reader and recorder.
package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.encoder.EncoderInput;

public class AudioCaptureSource {
    public Object state = 0;
    public EncoderInput bufferProvider;
    public final ReaderState readerState = new ReaderState();
    public Recorder recorder = new Recorder();
    public double amplitude;

    public static class ReaderState {
        public final AtomicBoolean stopped = new AtomicBoolean(false);
    }

    public static class Recorder {
        public final AtomicBoolean released = new AtomicBoolean(false);
        public Executor executor = Runnable::run;
    }

    public void attachProvider(EncoderInput provider) {
        bufferProvider = provider;
    }

    public void reset() {
    }

    public void moveToState(int state) {
        this.state = state;
    }
}

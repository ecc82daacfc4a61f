// Stand-in for CameraX's AudioStreamImpl.
package audio;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only fields and the release check are kept; there are no start, stop or read methods.
 */
public class AudioStream {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public surfaces.StreamCallback callback;
    public executors.SequentialExecutor callbackExecutor;
    public RecordingCallback recordingCallback;
    public AudioRecord audioRecord;

    public void checkNotReleased() {
        if (released.get()) {
            throw new IllegalStateException("AudioStream has been released.");
        }
    }
}

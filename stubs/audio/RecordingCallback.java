// Stand-in for CameraX's AudioStreamImpl.AudioRecordingApi29Callback.
package audio;

/**
 * Unlike CameraX's callback, this extends no AudioManager.AudioRecordingCallback and reacts to
 * nothing.
 */
public class RecordingCallback {
    public final AudioStream stream;

    public RecordingCallback(AudioStream stream) {
        this.stream = stream;
    }
}

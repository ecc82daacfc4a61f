// Stand-in for CameraX's Api29Impl for AudioRecord recording callbacks.
package audiocompat;

import android.media.AudioRecord;

import java.util.concurrent.Executor;

/**
 * Both methods are empty, whereas CameraX passes them on to AudioRecord's recording-callback
 * methods.
 */
public final class AudioRecordCompat {
    private AudioRecordCompat() {
    }

    public static void registerRecordingCallback(AudioRecord record, Executor executor, audio.RecordingCallback callback) {
    }

    public static void unregisterRecordingCallback(AudioRecord record, audio.RecordingCallback callback) {
    }
}

// Stand-in for CameraX's Recorder state used by its video encoder callback.
package video;

import android.media.MediaMuxer;

import camera.OutputSettings;

import encoder.EncodedChunk;
import encoder.VideoEncoder;

import java.util.ArrayList;
import java.util.List;

public class VideoRecorder {
    public MediaMuxer mediaMuxer;
    public boolean stopping;
    public EncodedChunk pendingFirstVideoData;
    public boolean audioEnabled;
    public final List<Object> pendingAudioBuffer = new ArrayList<>();
    public VideoEncoder videoEncoder = new VideoEncoder();
    public OutputSettings outputSettings;

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /**
     * Empty in this stub; CameraX's Recorder creates and starts its MediaMuxer here.
     */
    public void setupAndStartMediaMuxer(RecordingEntry recording) {
    }

    public void writeVideoData(EncodedChunk chunk, RecordingEntry recording) {
    }
}

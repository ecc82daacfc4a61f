// Stand-in for the audio level CameraX's Recorder publishes.
package app.video;

public class AudioLevelHolder {
    public double amplitude;
}

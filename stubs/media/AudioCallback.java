// Stand-in for the CameraX audio-stream callback of AudioSource.
package media;

public class AudioCallback {
    public audio.AudioInput audioInput;
}

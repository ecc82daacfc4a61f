// Stand-in for CameraX's BufferedAudioStream.
package audio;

public class AudioStreamWrapper {
    public AudioStream stream;
}

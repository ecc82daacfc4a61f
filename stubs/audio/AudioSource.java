// Stand-in for CameraX's AudioSource callback set-up (state as ordinal).
package audio;

public class AudioSource {
    public int state;
    public executors.SequentialExecutor callbackExecutor;
    public Object callback;
}

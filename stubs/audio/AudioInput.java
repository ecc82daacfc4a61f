// Stand-in for CameraX's AudioSource (state as ordinal: 0 configured, 1 started, 2 released).
package audio;

public class AudioInput {
    public int state;
    public boolean started;

    public void setState(int state) {
        this.state = state;
    }

    public void notifyStateChanged() {
    }

    public void update() {
    }
}

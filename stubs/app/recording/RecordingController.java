// Stand-in for CameraX Recorder's recording state (state, first failure, completion).
package app.recording;

public class RecordingController {
    public Throwable failure;
    public int state;
    public boolean completed;

    public void setState(int state) {
        this.state = state;
    }

    public void complete() {
        completed = true;
    }
}

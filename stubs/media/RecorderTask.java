// Stand-in for a CameraX Recorder step.
package media;

public class RecorderTask {
    public void proceed() {
    }
}

// Stand-in for a CameraX Recorder step.
package media;

public class RecorderTask {
    public int proceeded;

    public void proceed() {
        proceeded++;
    }
}

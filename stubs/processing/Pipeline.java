// Stand-in for a CameraX processing pipeline.
package processing;

public class Pipeline {
    public boolean started;

    public void start() {
        started = true;
    }
}

// Stand-in for a CameraX processing pipeline.
package processing;

public class Pipeline {
    public void start() {
    }
}

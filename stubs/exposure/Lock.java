// Stand-in for CameraX's ExposureStateImpl (its lock and compensation index).
package exposure;

public class Lock {
    public final Object lock = new Object();
    public int compensationIndex;
}

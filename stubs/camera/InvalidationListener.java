// Stand-in for CameraX SurfaceProcessorNode's invalidation listener of an output edge.
package camera;

public class InvalidationListener implements Runnable {
    public final Object node;
    public final Object edge;
    public final Object entry;
    public final int kind;

    public InvalidationListener(Object node, Object edge, Object entry, int kind) {
        this.node = node;
        this.edge = edge;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

// Stand-in for CameraX's DeferrableSurface: closing it ends its termination future.
package imaging;

public class TrackedResource {
    public final async.AsyncResult<Void> terminationFuture = new async.AsyncResult<>();

    public void close() {
        terminationFuture.set(null);
    }
}

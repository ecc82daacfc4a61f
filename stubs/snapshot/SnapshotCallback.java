// Stand-in for the CameraX GL snapshot callback.
package snapshot;

public interface SnapshotCallback {
    void onError(Exception e);
}

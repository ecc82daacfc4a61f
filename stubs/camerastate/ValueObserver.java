// Stand-in for a CameraX StateObservable observer.
package camerastate;

public interface ValueObserver {
    default void onNewData(Object value) {
    }
}

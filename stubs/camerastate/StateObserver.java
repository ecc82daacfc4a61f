// Stand-in for a CameraX LiveData observer.
package camerastate;

public interface StateObserver {
}

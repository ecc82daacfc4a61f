// Stand-in for CameraX's ProcessCameraProvider: the lock over its initialisation.
package app.provider;

public class CameraProviderHolder {
    public final Object lock = new Object();
}

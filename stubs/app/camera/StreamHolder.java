// Stand-in for CameraX VideoCapture's stream set-up holding the session config builder.
package app.camera;

public class StreamHolder {
    public final camerastate.SurfaceOwner builder = new camerastate.SurfaceOwner();
}

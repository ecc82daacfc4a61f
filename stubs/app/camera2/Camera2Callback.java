// Stand-in for a CameraX camera2 interop class used only as a target class.
package app.camera2;

public final class Camera2Callback {
}

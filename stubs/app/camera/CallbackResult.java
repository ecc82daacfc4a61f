// Stand-in for a CameraX callback payload (what a use-case result callback is handed).
package app.camera;

public interface CallbackResult {
}

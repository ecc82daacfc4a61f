// Stand-in for a CameraX result callback: onResult(payload).
package app.camera;

public interface ResultCallback {
    void onResult(CallbackResult result);
}

// Stand-in for a CameraX surface-request holder handed to a result callback.
package app.bridge2;

public class RequestHolder implements app.camera.CallbackResult {
}

// Stand-in for CameraX's VideoEncoderSession surface set-up lambda (session, completer, request).
package app.session;

public class SurfaceSetupTask {
    public Object session;
    public Object completer;
    public Object surfaceRequest;
}

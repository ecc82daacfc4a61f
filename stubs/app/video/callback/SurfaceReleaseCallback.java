// Stand-in for the surface release callback CameraX's VideoEncoderSession gives its request.
package app.video.callback;

public class SurfaceReleaseCallback {
    public final int kind;
    public final Object session;

    public SurfaceReleaseCallback(int kind, Object session) {
        this.kind = kind;
        this.session = session;
    }
}

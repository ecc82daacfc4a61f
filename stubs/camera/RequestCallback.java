// Stand-in for CameraX SurfaceProcessorNode's failure action: the surface request is declined.
package camera;

public class RequestCallback implements Runnable {
    public final SurfaceRequestHandle request;
    public final int kind;

    public RequestCallback(SurfaceRequestHandle request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.willNotProvideSurface();
    }
}

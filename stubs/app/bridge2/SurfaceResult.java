// Stand-in for CameraX SurfaceRequest.Result (how a provided surface was used).
package app.bridge2;

public class SurfaceResult {
    public final int resultCode;

    public SurfaceResult(int resultCode) {
        this.resultCode = resultCode;
    }
}

// Stand-in for CameraX's ZoomState value (zoom.ZoomValue of DispatchTask2 kind 26).
package app.capture;

public class ZoomOptions {
    public final float ratio;

    public ZoomOptions(float ratio) {
        this.ratio = ratio;
    }

    public static ZoomOptions snapshot(camera2.ZoomStateHolder holder) {
        return new ZoomOptions(holder.zoomRatio);
    }
}

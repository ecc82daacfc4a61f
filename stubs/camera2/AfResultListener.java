// Stand-in for the CameraX capture-result listener that waits for the AF result.
package camera2;

public class AfResultListener {
    public final app.control.FocusController control;
    public final boolean continuousAf;
    public final long sessionUpdateId;

    public AfResultListener(app.control.FocusController control, boolean continuousAf, long sessionUpdateId) {
        this.control = control;
        this.continuousAf = continuousAf;
        this.sessionUpdateId = sessionUpdateId;
    }
}

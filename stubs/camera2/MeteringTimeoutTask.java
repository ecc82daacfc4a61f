// Stand-in for CameraX's focus-metering timeout (kind 0) and auto-cancel (kind 1) tasks.
package camera2;

public class MeteringTimeoutTask implements Runnable {
    public final app.control.FocusController control;
    public final long id;
    public final int kind;

    public MeteringTimeoutTask(app.control.FocusController control, long id, int kind) {
        this.control = control;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

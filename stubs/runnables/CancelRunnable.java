// Stand-in for CameraX HandlerScheduledFuture's cancellation listener (removes the task from its
// handler), as ScripRequestHelper's library role registers it.
package runnables;

public class CancelRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CancelRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
